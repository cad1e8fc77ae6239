/*
 * Keeps point balances on score accounts and writes one ScoreDetail ledger row per balance change,
 * with each public call running in one JPA transaction because the class is @Transactional.
 * Credits, debits and both legs of a transfer go through changeScore, which checks the balance,
 * updates the loaded account and writes the row; paged queries and period totals read those rows
 * back filtered by type. Account ids, transaction numbers and transfer numbers all come from
 * UniqueSequenceNoService. A refused credit or debit is reported in the returned DTO, while a
 * failed transfer throws so the transaction rolls back.
 */
package score.service.service.impl;

import com.alibaba.fastjson.JSON;

import java.util.Date;
import java.util.stream.Collectors;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Example;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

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
import score.model.ScoreAccount;
import score.model.ScoreDetail;
import score.model.ScoreGiveAwayLog;
import score.model.repository.ScoreAccountRepository;
import score.model.repository.ScoreDetailRepository;
import score.model.repository.ScoreGiveAwayLogRepository;
import score.service.service.ScoreService;
import score.service.service.UniqueSequenceNoService;

import sinomall.config.api.base.BaseResponse;

import utils.data.BeanMapper;

/** 
* @ClassName: ScoreServiceImpl 
*/
@Service
@Transactional
public class ScoreServiceImpl implements ScoreService {

    /**
     * These strings are written into ScoreDetail.type, and the queries and totals match on them
     * exactly, so rows stored under other values would drop out of every type filter.
     */
    private static final String INCOME = "income";
    private static final String EXPENSE = "expense";
    /**
     * Status values placed in the transaction results and in BaseResponse; scoreGiveAway compares
     * against SUCCESS to decide whether to continue.
     */
    private static final String SUCCESS = "success";
    private static final String ERROR = "error";
    /**
     * Reply message for an account id that is not found, shared by changeScore and deleteAccount.
     */
    private static final String NO_ACCOUNT = "积分账户不存在";

    @Autowired
    ScoreAccountRepository scoreAccountRepository;

    @Autowired
    ScoreDetailRepository scoreDetailRepository;

    @Autowired
    ScoreGiveAwayLogRepository scoreGiveAwayLogRepository;

    @Autowired
    UniqueSequenceNoService uniqueSequenceNoService;

    /**
     * 查询用户的积分账户，没有则开户
     */
    @Override
    public ScoreAccountDTO queryScoreAccount(ScoreAccountRequestDTO scoreAccountRequestDTO) {
        // The lookup uses the user id only, so a later call with a different organization id gets
        // the first account back unchanged; the organization id counts only when the account is
        // created here.
        ScoreAccount scoreAccount = scoreAccountRepository.findByUserId(scoreAccountRequestDTO.getUserId());
        if (scoreAccount == null) {
            scoreAccount = new ScoreAccount();
            // The account id is drawn from the same day-based sequence as transaction numbers, so
            // it has the same shape.
            scoreAccount.setScoreAccountId(uniqueSequenceNoService.generateUniqueSequenceNo());
            scoreAccount.setUserId(scoreAccountRequestDTO.getUserId());
            scoreAccount.setOrganizationId(scoreAccountRequestDTO.getOrganizationId());
            // Starting at zero keeps getScore() non-null for the arithmetic in changeScore.
            scoreAccount.setScore(0L);
            scoreAccount.setCreateTime(new Date());
            scoreAccountRepository.save(scoreAccount);
        }
        return BeanMapper.map(scoreAccount, ScoreAccountDTO.class);
    }

    @Override
    public TransactionResponseDTO addScore(ScoreIncomeDetailRequestDTO scoreIncomeDetailRequestDTO) {
        // The amount is passed unchanged; changeScore picks the sign from the INCOME type.
        return changeScore(scoreIncomeDetailRequestDTO.getScoreAccountId(), scoreIncomeDetailRequestDTO.getScore(),
                scoreIncomeDetailRequestDTO.getRemark(), INCOME);
    }

    @Override
    public TransactionResponseDTO expenseScore(ScoreExpenseDetailRequestDTO scoreExpenseDetailRequestDTO) {
        // Same path as addScore; only the EXPENSE type makes changeScore subtract.
        return changeScore(scoreExpenseDetailRequestDTO.getScoreAccountId(), scoreExpenseDetailRequestDTO.getScore(),
                scoreExpenseDetailRequestDTO.getRemark(), EXPENSE);
    }

    /**
     * 收入或支出积分：改余额并记一条明细
     */
    private TransactionResponseDTO changeScore(String scoreAccountId, Long score, String remark, String type) {
        TransactionResponseDTO transactionResponseDTO = new TransactionResponseDTO();
        transactionResponseDTO.setScoreAccountId(scoreAccountId);
        // Status starts as ERROR, so each early return reports failure without setting it again.
        transactionResponseDTO.setStatus(ERROR);
        // An unknown id gives null here and the NO_ACCOUNT reply, with nothing changed.
        ScoreAccount scoreAccount = scoreAccountRepository.findById(scoreAccountId).orElse(null);
        if (scoreAccount == null) {
            transactionResponseDTO.setResponseMsg(NO_ACCOUNT);
            return transactionResponseDTO;
        }
        // Income adds and expense subtracts: with a balance of 10, an expense of 4 gives 6, and a
        // further expense of 7 gives -1, which the next check refuses.
        long balance = INCOME.equals(type) ? scoreAccount.getScore() + score : scoreAccount.getScore() - score;
        // The refusal comes before any change, so a refused call leaves both the balance and the
        // ledger as they were.
        if (balance < 0) {
            transactionResponseDTO.setResponseMsg("积分不足");
            return transactionResponseDTO;
        }
        // There is no explicit save: the account was loaded in this transaction, so JPA flushes
        // the new balance at commit, and a rollback discards it.
        scoreAccount.setScore(balance);
        ScoreDetail scoreDetail = new ScoreDetail();
        // Each ledger row gets its own sequence number, which goes back to the caller as
        // transactionNo.
        scoreDetail.setTransactionNo(uniqueSequenceNoService.generateUniqueSequenceNo());
        scoreDetail.setScoreAccountId(scoreAccountId);
        // The organization comes from the account, not the request, and is what lets
        // organization-wide queries find this row.
        scoreDetail.setOrganizationId(scoreAccount.getOrganizationId());
        // The row keeps the amount as given; only type says whether it was added or taken.
        scoreDetail.setScore(score);
        scoreDetail.setRemark(remark);
        scoreDetail.setType(type);
        scoreDetail.setCreateTime(new Date());
        scoreDetailRepository.save(scoreDetail);
        transactionResponseDTO.setStatus(SUCCESS);
        transactionResponseDTO.setResponseMsg("调用成功");
        transactionResponseDTO.setTransactionNo(scoreDetail.getTransactionNo());
        // score in the reply is the new balance, not the amount moved.
        transactionResponseDTO.setScore(balance);
        return transactionResponseDTO;
    }

    @Override
    public PageResponseDTO<ScoreIncomeDetailDTO> queryScoreIncomeDetais(ScoreDetailQueryDTO scoreDetailQueryDTO) {
        return queryDetails(scoreDetailQueryDTO, INCOME, ScoreIncomeDetailDTO.class);
    }

    @Override
    public PageResponseDTO<ScoreExpenseDetailDTO> queryScoreExpenseDetails(ScoreDetailQueryDTO scoreDetailQueryDTO) {
        return queryDetails(scoreDetailQueryDTO, EXPENSE, ScoreExpenseDetailDTO.class);
    }

    @Override
    public PageResponseDTO<ScoreIncomeExpenseDetailDTO> queryScoreIncomeExpenseDetails(ScoreDetailQueryDTO scoreDetailQueryDTO) {
        return queryDetails(scoreDetailQueryDTO, null, ScoreIncomeExpenseDetailDTO.class);
    }

    /**
     * 按账户和/或组织分页查询明细，type 为 null 时收入支出都查，新的在前
     */
    private <T> PageResponseDTO<T> queryDetails(ScoreDetailQueryDTO scoreDetailQueryDTO, String type, Class<T> dtoClass) {
        // Query by example: the default matcher ignores null probe fields, so a null type matches
        // both income and expense rows, and a null account or organization id drops that filter.
        ScoreDetail probe = new ScoreDetail();
        probe.setScoreAccountId(scoreDetailQueryDTO.getScoreAccountId());
        probe.setOrganizationId(scoreDetailQueryDTO.getOrganizationId());
        probe.setType(type);
        // pageNo counts from 1 and is shifted to Spring's 0-based index, so pageNo or pageSize
        // below 1 makes PageRequest.of throw. Rows come newest createTime first, with id breaking
        // ties: for credits of 1, then 2, then a debit of 3, page 1 of size 1 holds the debit.
        Page<ScoreDetail> page = scoreDetailRepository.findAll(Example.of(probe), PageRequest.of(
                scoreDetailQueryDTO.getPageNo() - 1, scoreDetailQueryDTO.getPageSize(), Sort.Direction.DESC, "createTime", "id"));
        PageResponseDTO<T> pageResponseDTO = new PageResponseDTO<>();
        // The caller's 1-based page number is echoed back, not Spring's index.
        pageResponseDTO.setPageNo(scoreDetailQueryDTO.getPageNo());
        pageResponseDTO.setPageSize(scoreDetailQueryDTO.getPageSize());
        // total counts every matching row, not only those on this page.
        pageResponseDTO.setTotal(page.getTotalElements());
        // BeanMapper copies each entity into the requested DTO class; the three detail DTOs reuse
        // ScoreDetail's field names.
        pageResponseDTO.setList(page.stream().map(detail -> BeanMapper.map(detail, dtoClass)).collect(Collectors.toList()));
        return pageResponseDTO;
    }

    /**
     * 赠送积分：先扣赠送方，再加受赠方；失败时抛出带错误日志 JSON 的异常，事务回滚
     */
    @Override
    public ScoreGiveAwayLogDTO scoreGiveAway(ScoreGiveAwayRequestDTO scoreGiveAwayRequestDTO) {
        // The log starts from the request's accounts and amount; time, status, message and number
        // are filled in below.
        ScoreGiveAwayLog scoreGiveAwayLog = BeanMapper.map(scoreGiveAwayRequestDTO, ScoreGiveAwayLog.class);
        scoreGiveAwayLog.setCreateTime(new Date());
        // The debit runs first: if the sender is missing or short of points, the recipient is
        // never touched and this leg's reply becomes the outcome.
        TransactionResponseDTO transactionResponseDTO = changeScore(scoreGiveAwayRequestDTO.getFromScoreAccountId(),
                scoreGiveAwayRequestDTO.getScore(), "赠送积分", EXPENSE);
        if (SUCCESS.equals(transactionResponseDTO.getStatus())) {
            // The credit reuses the same reply variable, so the final status reflects whichever
            // leg ran last.
            transactionResponseDTO = changeScore(scoreGiveAwayRequestDTO.getToScoreAccountId(),
                    scoreGiveAwayRequestDTO.getScore(), "赠送积分", INCOME);
        }
        scoreGiveAwayLog.setStatus(transactionResponseDTO.getStatus());
        scoreGiveAwayLog.setResponseMsg(transactionResponseDTO.getResponseMsg());
        // When the credit fails, the debit has already been applied; throwing an unchecked
        // exception rolls back the whole call. Example: the sender holds 6 and the recipient id is
        // unknown, so the debit of 1 leaves 5, the credit fails, and the rollback restores 6.
        if (!SUCCESS.equals(transactionResponseDTO.getStatus())) {
            // The message is the log as JSON, still without a giveAwayNo, because a number is
            // drawn only after success.
            throw new GiveAwayFailException(JSON.toJSONString(BeanMapper.map(scoreGiveAwayLog, ScoreGiveAwayLogDTO.class)));
        }
        // Numbering and saving happen only after both legs succeed, so a failed transfer gets no
        // transfer number and no log row.
        scoreGiveAwayLog.setGiveAwayNo(uniqueSequenceNoService.generateUniqueSequenceNo());
        // The saved entity is mapped back, so the caller receives the stored record with its
        // number.
        return BeanMapper.map(scoreGiveAwayLogRepository.save(scoreGiveAwayLog), ScoreGiveAwayLogDTO.class);
    }

    @Override
    public ScoreGiveAwayLogDTO getScoreGiveAwayInfo(GetScoreGiveAwayInfoRequestDTO getScoreGiveAwayInfoRequestDTO) {
        // Returns null rather than an error when no transfer has the given number.
        return scoreGiveAwayLogRepository.findById(getScoreGiveAwayInfoRequestDTO.getGiveAwayNo())
                .map(scoreGiveAwayLog -> BeanMapper.map(scoreGiveAwayLog, ScoreGiveAwayLogDTO.class)).orElse(null);
    }

    @Override
    public ScoreStatisticsResponseDTO scoreExpenseStatics(ScoreStatisticsRequestDTO scoreStatisticsRequestDTO) {
        return statistics(scoreStatisticsRequestDTO, EXPENSE);
    }

    @Override
    public ScoreStatisticsResponseDTO scoreIncomeStatics(ScoreStatisticsRequestDTO scoreStatisticsRequestDTO) {
        return statistics(scoreStatisticsRequestDTO, INCOME);
    }

    /**
     * 统计账户在时间段内的收入或支出积分合计
     */
    private ScoreStatisticsResponseDTO statistics(ScoreStatisticsRequestDTO scoreStatisticsRequestDTO, String type) {
        ScoreStatisticsResponseDTO scoreStatisticsResponseDTO = new ScoreStatisticsResponseDTO();
        scoreStatisticsResponseDTO.setScoreAccountId(scoreStatisticsRequestDTO.getScoreAccountId());
        // Income of 5 and expense of 2 inside the window give totals of 5 for INCOME and 2 for
        // EXPENSE; a window that holds no rows gives 0.
        scoreStatisticsResponseDTO.setTotalScore(scoreDetailRepository.sumScore(scoreStatisticsRequestDTO.getScoreAccountId(),
                type, scoreStatisticsRequestDTO.getStartTime(), scoreStatisticsRequestDTO.getEndTime()));
        return scoreStatisticsResponseDTO;
    }

    @Override
    public BaseResponse deleteAccount(String scoreAccountId) {
        // Checking first means an unknown id, including a repeat delete of the same id, gets the
        // ERROR reply.
        if (!scoreAccountRepository.existsById(scoreAccountId)) {
            return new BaseResponse(ERROR, NO_ACCOUNT);
        }
        // Only the account row is removed; ledger rows and transfer logs naming this id stay in
        // place.
        scoreAccountRepository.deleteById(scoreAccountId);
        return new BaseResponse(SUCCESS, "调用成功");
    }
}
