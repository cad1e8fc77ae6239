/*
 * Exposes account-level score operations as a Motan RPC service on top of ScoreService. Account
 * lookup, crediting and debiting each run while a Redis lock is held through RedisLockUtil, and a
 * finally block releases the lock whether the call succeeds or throws. Paged detail queries, gift
 * lookups, statistics and account deletion pass straight through without locking. Gifting never
 * lets a GiveAwayFailException reach the caller. Instead it returns a default error log, or a log
 * parsed from the exception's message.
 */
package score.service.apiimpl;

import com.alibaba.fastjson.JSON;
import com.weibo.api.motan.config.springsupport.annotation.MotanService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;

import score.api.ScoreApi;
import score.api.dto.entitydto.ScoreAccountDTO;
import score.api.dto.entitydto.ScoreExpenseDetailDTO;
import score.api.dto.entitydto.ScoreGiveAwayLogDTO;
import score.api.dto.entitydto.ScoreIncomeDetailDTO;
import score.api.dto.entitydto.ScoreIncomeExpenseDetailDTO;
import score.api.dto.requestdto.GetScoreGiveAwayInfoRequestDTO;
import score.api.dto.requestdto.ScoreAccountRequestDTO;
import score.api.dto.requestdto.ScoreDetailQueryDTO;
import score.api.dto.requestdto.ScoreExpenseDetailRequestDTO;
import score.api.dto.requestdto.ScoreGiveAwayRequestDTO;
import score.api.dto.requestdto.ScoreIncomeDetailRequestDTO;
import score.api.dto.requestdto.ScoreStatisticsRequestDTO;
import score.api.dto.responsedto.PageResponseDTO;
import score.api.dto.responsedto.ScoreStatisticsResponseDTO;
import score.api.dto.responsedto.TransactionResponseDTO;
import score.api.exception.GiveAwayFailException;
import score.service.service.ScoreLockService;
import score.service.service.ScoreService;

import sinomall.config.api.base.BaseResponse;

import utils.lock.RedisLockUtil;

/** 
* @ClassName: ScoreApiImpl 
 */
@MotanService
public class ScoreApiImpl implements ScoreApi {

    Logger logger = LoggerFactory.getLogger(getClass());

    @Autowired
    ScoreService scoreService;

    @Autowired
    ScoreLockService scoreLockService;

    @Autowired
    RedisLockUtil redisLockUtil;

    @Override
    public ScoreAccountDTO queryScoreAccount(ScoreAccountRequestDTO scoreAccountRequestDTO) {
        try {
            // Every lookup uses one fixed key whatever account it names, so all account lookups
            // contend for the same lock.
            redisLockUtil.lock(":SCORE:CREATE:USER_LOCK:");
            return scoreService.queryScoreAccount(scoreAccountRequestDTO);
        } catch (Exception e){
            // The exception propagates unchanged, and the finally block below still releases the
            // lock.
            throw e;
        } finally {
            // Releasing in finally means a query that throws does not leave the shared key held
            // for later callers.
            redisLockUtil.unlock(":SCORE:CREATE:USER_LOCK:");
        }
    }

    @Override
    public TransactionResponseDTO addScore(ScoreIncomeDetailRequestDTO scoreIncomeDetailRequestDTO) {
        try {
            // The key is per account. For example, account id 42 gives ":SCORE:USER_LOCK:42". Work
            // on one account is serialized while different accounts proceed in parallel.
            redisLockUtil.lock(":SCORE:USER_LOCK:" + scoreIncomeDetailRequestDTO.getScoreAccountId());
            return scoreService.addScore(scoreIncomeDetailRequestDTO);
        } catch (Exception e){
            throw e;
        } finally {
            // The key is rebuilt from the same account id, and it must match the locked key
            // exactly for the right lock to be released.
            redisLockUtil.unlock(":SCORE:USER_LOCK:" + scoreIncomeDetailRequestDTO.getScoreAccountId());
        }
    }

    @Override
    public TransactionResponseDTO expenseScore(ScoreExpenseDetailRequestDTO scoreExpenseDetailRequestDTO) {
        try {
            // This uses the same key prefix as addScore, so credits and debits on one account
            // exclude each other, not only debits among themselves.
            redisLockUtil.lock(":SCORE:USER_LOCK:" + scoreExpenseDetailRequestDTO.getScoreAccountId());
            return scoreService.expenseScore(scoreExpenseDetailRequestDTO);
        } catch (Exception e){
            throw e;
        } finally {
            redisLockUtil.unlock(":SCORE:USER_LOCK:" + scoreExpenseDetailRequestDTO.getScoreAccountId());
        }
    }

    @Override
    public PageResponseDTO<ScoreIncomeDetailDTO> queryScoreIncomeDetais(ScoreDetailQueryDTO scoreDetailQueryDTO) {
        // Read-only detail queries here and below take no lock.
        return scoreService.queryScoreIncomeDetais(scoreDetailQueryDTO);
    }

    @Override
    public PageResponseDTO<ScoreExpenseDetailDTO> queryScoreExpenseDetails(ScoreDetailQueryDTO scoreDetailQueryDTO) {
        return scoreService.queryScoreExpenseDetails(scoreDetailQueryDTO);
    }

    @Override
    public PageResponseDTO<ScoreIncomeExpenseDetailDTO> queryScoreIncomeExpenseDetails(ScoreDetailQueryDTO scoreDetailQueryDTO) {
        return scoreService.queryScoreIncomeExpenseDetails(scoreDetailQueryDTO);
    }

    @Override
    public ScoreGiveAwayLogDTO scoreGiveAway(ScoreGiveAwayRequestDTO scoreGiveAwayRequestDTO) {
        // The preset error result is what gets returned if the service throws
        // GiveAwayFailException with an empty or null message.
        ScoreGiveAwayLogDTO scoreGiveAwayLogDTO = new ScoreGiveAwayLogDTO();
        scoreGiveAwayLogDTO.setStatus("error");
        scoreGiveAwayLogDTO.setResponseMsg("赠送积分失败");
        try{
            // On success, the service's log replaces the preset error result.
            scoreGiveAwayLogDTO = scoreService.scoreGiveAway(scoreGiveAwayRequestDTO);
        }catch (GiveAwayFailException e){
            logger.error("赠送积分失败",e);
            // A non-empty message is parsed as JSON into a ScoreGiveAwayLogDTO, so the caller gets
            // the failure details built by the service. Other exception types are not caught here.
            if(!StringUtils.isEmpty(e.getMessage())) scoreGiveAwayLogDTO = JSON.parseObject(e.getMessage(),ScoreGiveAwayLogDTO.class) ;
        }
        return scoreGiveAwayLogDTO;
    }

    @Override
    public ScoreGiveAwayLogDTO getScoreGiveAwayInfo(GetScoreGiveAwayInfoRequestDTO getScoreGiveAwayInfoRequestDTO) {
        return scoreService.getScoreGiveAwayInfo(getScoreGiveAwayInfoRequestDTO);
    }

    @Override
    public ScoreStatisticsResponseDTO scoreIncomeStatics(ScoreStatisticsRequestDTO scoreStatisticsRequestDTO) {
        return scoreService.scoreIncomeStatics(scoreStatisticsRequestDTO);
    }

    @Override
    public ScoreStatisticsResponseDTO scoreExpenseStatics(ScoreStatisticsRequestDTO scoreStatisticsRequestDTO) {
        return scoreService.scoreExpenseStatics(scoreStatisticsRequestDTO);
    }

    @Override
    public BaseResponse deleteAccount(String scoreAccountId) {
        // Deletion goes straight to the service without taking the account's lock, unlike addScore
        // and expenseScore.
        return  scoreService.deleteAccount(scoreAccountId);
    }
}
