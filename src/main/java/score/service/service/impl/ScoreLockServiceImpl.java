/*
 * Wraps the score service's add and expense calls so that each one runs in a transaction of its
 * own.
 */
package score.service.service.impl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import score.api.dto.requestdto.ScoreExpenseDetailRequestDTO;
import score.api.dto.requestdto.ScoreIncomeDetailRequestDTO;
import score.api.dto.responsedto.TransactionResponseDTO;
import score.service.service.ScoreLockService;
import score.service.service.ScoreService;

@Service
public class ScoreLockServiceImpl implements ScoreLockService{

    @Autowired
    ScoreService scoreService;

    /**
     * REQUIRES_NEW makes Spring suspend any caller transaction and commit or roll back this one
     * independently, so a later failure in the caller does not undo it. This applies only when the
     * call passes through the Spring proxy.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW)
    public TransactionResponseDTO addScore(ScoreIncomeDetailRequestDTO scoreIncomeDetailRequestDTO){
        return scoreService.addScore(scoreIncomeDetailRequestDTO);
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW)
    public TransactionResponseDTO expenseScore(ScoreExpenseDetailRequestDTO scoreExpenseDetailRequestDTO){
        return scoreService.expenseScore(scoreExpenseDetailRequestDTO);
    }
}
