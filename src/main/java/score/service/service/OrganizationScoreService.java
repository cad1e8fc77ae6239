/*
 * Defines the organization-level score operations that OrganizationScoreApiImpl delegates to,
 * namely batch crediting and paged queries of income and expense details.
 */
package score.service.service;

import java.util.List;

import score.api.dto.entitydto.ScoreExpenseDetailDTO;
import score.api.dto.entitydto.ScoreIncomeDetailDTO;
import score.api.dto.requestdto.OrgPersonScoreDetailQueryDTO;
import score.api.dto.requestdto.ScoreIncomeDetailRequestDTO;
import score.api.dto.responsedto.PageResponseDTO;
import score.api.dto.responsedto.TransactionResponseDTO;

import sinomall.config.api.base.BaseResponse;

/** 
* @ClassName: OrganizationScoreService 
*/
public interface OrganizationScoreService {

    List<TransactionResponseDTO> batchAddScore(List<ScoreIncomeDetailRequestDTO> scoreIncomeDetailDTOs);

    /**
     * The RPC layer turns a BatchAddScoreException thrown here into an error BaseResponse, so
     * implementations signal a failed batch by throwing it.
     */
    BaseResponse batchAddScoreAll(List<ScoreIncomeDetailRequestDTO> scoreIncomeDetailDTOs);

    PageResponseDTO<ScoreIncomeDetailDTO> queryAllScoreIncomeDetails(OrgPersonScoreDetailQueryDTO orgPersonScoreDetailQueryDTO);

    PageResponseDTO<ScoreExpenseDetailDTO> queryAllScoreExpenseDetails(OrgPersonScoreDetailQueryDTO orgPersonScoreDetailQueryDTO);

}
