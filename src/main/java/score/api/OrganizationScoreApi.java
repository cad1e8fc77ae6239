/*
 * Organization-wide score operations: paged income and expense records across every account of one
 * organization, and crediting points to many accounts in a single call.
 */
package score.api;

import java.util.List;

import score.api.dto.entitydto.ScoreExpenseDetailDTO;
import score.api.dto.entitydto.ScoreIncomeDetailDTO;
import score.api.dto.requestdto.OrgPersonScoreDetailQueryDTO;
import score.api.dto.requestdto.ScoreIncomeDetailRequestDTO;
import score.api.dto.responsedto.PageResponseDTO;
import score.api.dto.responsedto.TransactionResponseDTO;

import sinomall.config.api.base.BaseResponse;

/** 
* @ClassName: OrganizationScoreApi 
*/
public interface OrganizationScoreApi {

    PageResponseDTO<ScoreIncomeDetailDTO> queryAllScoreIncomeDetails(OrgPersonScoreDetailQueryDTO orgPersonScoreDetailQueryDTO);

    PageResponseDTO<ScoreExpenseDetailDTO> queryAllScoreExpenseDetails(OrgPersonScoreDetailQueryDTO orgPersonScoreDetailQueryDTO);

    /**
     * Returns one result per entry, each carrying its own status.
     */
    List<TransactionResponseDTO> batchAddScore(List<ScoreIncomeDetailRequestDTO> scoreIncomeDetailDTOs);

    /**
     * Reports the whole batch as a single status and message; the app test expects it to credit
     * nothing when any entry fails.
     */
    BaseResponse batchAddScoreAll(List<ScoreIncomeDetailRequestDTO> scoreIncomeDetailDTOs);
}
