/*
 * Exposes organization-level score operations as a Motan RPC service by delegating each call to
 * the injected OrganizationScoreService. The two paged detail queries and batchAddScore return the
 * service's result unchanged and let any exception reach the caller. batchAddScoreAll is the one
 * method that turns a failure, a BatchAddScoreException, into a normal error response instead of a
 * thrown exception.
 */
package score.service.apiimpl;

import com.weibo.api.motan.config.springsupport.annotation.MotanService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

import score.api.OrganizationScoreApi;
import score.api.dto.entitydto.ScoreExpenseDetailDTO;
import score.api.dto.entitydto.ScoreIncomeDetailDTO;
import score.api.dto.requestdto.OrgPersonScoreDetailQueryDTO;
import score.api.dto.requestdto.ScoreIncomeDetailRequestDTO;
import score.api.dto.responsedto.PageResponseDTO;
import score.api.dto.responsedto.TransactionResponseDTO;
import score.api.exception.BatchAddScoreException;
import score.service.service.OrganizationScoreService;

import sinomall.config.api.base.BaseResponse;

/** 
* @ClassName: OrganizationScoreApiImpl 
*/
@MotanService
public class OrganizationScoreApiImpl implements OrganizationScoreApi {

    @Autowired
    OrganizationScoreService organizationScoreService;

    @Override
    public PageResponseDTO<ScoreIncomeDetailDTO> queryAllScoreIncomeDetails(
            OrgPersonScoreDetailQueryDTO orgPersonScoreDetailQueryDTO) {
        return organizationScoreService.queryAllScoreIncomeDetails(orgPersonScoreDetailQueryDTO);
    }

    @Override
    public PageResponseDTO<ScoreExpenseDetailDTO> queryAllScoreExpenseDetails(
            OrgPersonScoreDetailQueryDTO orgPersonScoreDetailQueryDTO) {
        return organizationScoreService.queryAllScoreExpenseDetails(orgPersonScoreDetailQueryDTO);
    }

    @Override
    public List<TransactionResponseDTO> batchAddScore(List<ScoreIncomeDetailRequestDTO> scoreIncomeDetailDTOs) {
       // Nothing is caught here, unlike batchAddScoreAll, so a failure in the batch propagates to
       // the RPC caller.
       return  organizationScoreService.batchAddScore(scoreIncomeDetailDTOs);
    }

    /**
     * 批量添加积分，失败时返回错误响应
     */
    @Override
    public BaseResponse batchAddScoreAll(List<ScoreIncomeDetailRequestDTO> scoreIncomeDetailDTOs){
        try {
            // A successful batch returns the service's own BaseResponse as is.
            return organizationScoreService.batchAddScoreAll(scoreIncomeDetailDTOs);
        }catch (BatchAddScoreException e){
            // The result carries status "error" with the exception message as its text. Exceptions
            // of any other type are not caught and still propagate.
            return new BaseResponse("error",e.getMessage());
        }
    }

}
