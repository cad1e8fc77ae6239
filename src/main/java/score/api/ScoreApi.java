/*
 * Per-account score operations for remote callers: finding or opening a user's account, crediting
 * and debiting points, paging income, expense or combined records, moving points between accounts,
 * totalling income or expense over a period, and deleting an account. The three paged queries
 * share ScoreDetailQueryDTO, whose pageNo and pageSize shape the PageResponseDTO returned.
 */
package score.api;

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
* @ClassName: ScoreApi 
*/
public interface ScoreApi {

    ScoreAccountDTO queryScoreAccount(ScoreAccountRequestDTO scoreAccountRequestDTO);

    /**
     * The app test reads the account's new balance from the score field of the returned result.
     */
    TransactionResponseDTO addScore(ScoreIncomeDetailRequestDTO scoreIncomeDetailRequestDTO);

    TransactionResponseDTO expenseScore(ScoreExpenseDetailRequestDTO scoreExpenseDetailRequestDTO);

    PageResponseDTO<ScoreIncomeDetailDTO> queryScoreIncomeDetais(ScoreDetailQueryDTO scoreDetailQueryDTO);

    PageResponseDTO<ScoreExpenseDetailDTO> queryScoreExpenseDetails(ScoreDetailQueryDTO scoreDetailQueryDTO);

    PageResponseDTO<ScoreIncomeExpenseDetailDTO> queryScoreIncomeExpenseDetails(ScoreDetailQueryDTO scoreDetailQueryDTO);

    /**
     * Returns the transfer's log record, whose giveAwayNo is the key that getScoreGiveAwayInfo
     * takes to fetch it again.
     */
    ScoreGiveAwayLogDTO scoreGiveAway(ScoreGiveAwayRequestDTO scoreGiveAwayRequestDTO);

    ScoreGiveAwayLogDTO getScoreGiveAwayInfo(GetScoreGiveAwayInfoRequestDTO getScoreGiveAwayInfoRequestDTO);

    /**
     * Both statistics calls take one account and a start and end time, and return a single total.
     */
    ScoreStatisticsResponseDTO scoreIncomeStatics(ScoreStatisticsRequestDTO scoreStatisticsRequestDTO);

    ScoreStatisticsResponseDTO scoreExpenseStatics(ScoreStatisticsRequestDTO scoreStatisticsRequestDTO);

    /**
     * Takes the bare account id and answers with a status and message instead of a DTO.
     */
    BaseResponse deleteAccount(String scoreAccountId);
}
