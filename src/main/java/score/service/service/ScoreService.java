/*
 * Defines the account-level score operations that ScoreApiImpl exposes over RPC: account lookup,
 * crediting and debiting, paged detail queries, gifting, statistics and account deletion.
 */
package score.service.service;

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

import sinomall.config.api.base.BaseResponse;

/** 
* @ClassName: ScoreService 
*/
public interface ScoreService {

    /**
     * ScoreApiImpl calls this while holding one shared Redis lock, so through that path lookups
     * run one at a time.
     */
    ScoreAccountDTO queryScoreAccount(ScoreAccountRequestDTO scoreAccountRequestDTO);

    /**
     * ScoreApiImpl calls this under a lock keyed by the request's score account id, shared with
     * expenseScore.
     */
    TransactionResponseDTO addScore(ScoreIncomeDetailRequestDTO scoreIncomeDetailRequestDTO);

    /**
     * This runs under the same per-account lock as addScore, so through ScoreApiImpl it never
     * overlaps a credit to the same account.
     */
    TransactionResponseDTO expenseScore(ScoreExpenseDetailRequestDTO scoreExpenseDetailRequestDTO);

    PageResponseDTO<ScoreIncomeDetailDTO> queryScoreIncomeDetais(ScoreDetailQueryDTO scoreDetailQueryDTO);

    PageResponseDTO<ScoreExpenseDetailDTO> queryScoreExpenseDetails(ScoreDetailQueryDTO scoreDetailQueryDTO);

    PageResponseDTO<ScoreIncomeExpenseDetailDTO> queryScoreIncomeExpenseDetails(ScoreDetailQueryDTO scoreDetailQueryDTO);
    
    /**
     * ScoreApiImpl reads a GiveAwayFailException's non-empty message as a JSON
     * ScoreGiveAwayLogDTO, so a failing implementation should put that JSON in the message.
     */
    ScoreGiveAwayLogDTO scoreGiveAway(ScoreGiveAwayRequestDTO scoreGiveAwayRequestDTO);

    ScoreGiveAwayLogDTO getScoreGiveAwayInfo(GetScoreGiveAwayInfoRequestDTO getScoreGiveAwayInfoRequestDTO);

    ScoreStatisticsResponseDTO scoreExpenseStatics(ScoreStatisticsRequestDTO scoreStatisticsRequestDTO);

    ScoreStatisticsResponseDTO scoreIncomeStatics(ScoreStatisticsRequestDTO scoreStatisticsRequestDTO);

    /**
     * The RPC layer calls this without taking any account lock.
     */
    BaseResponse deleteAccount(String scoreAccountId);
}
