/*
 * Declares add and expense score operations that take the same request types as those in
 * ScoreService and return a transaction response. ScoreApiImpl injects it.
 */
package score.service.service;

import score.api.dto.requestdto.ScoreExpenseDetailRequestDTO;
import score.api.dto.requestdto.ScoreIncomeDetailRequestDTO;
import score.api.dto.responsedto.TransactionResponseDTO;

/** 
* @ClassName: ScoreLockService 
*/
public interface ScoreLockService {

    TransactionResponseDTO expenseScore(ScoreExpenseDetailRequestDTO scoreExpenseDetailRequestDTO);
    
    TransactionResponseDTO addScore(ScoreIncomeDetailRequestDTO scoreIncomeDetailRequestDTO);
    
}
