/*
 * Transfer copy of a record that may be either income or expense; type holds "income" or
 * "expense", and the other fields match the single-kind record DTOs.
 */
package score.api.dto.entitydto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/** 
* @ClassName: ScoreIncomeExpenseDetailDTO 
*/
@Data
public class ScoreIncomeExpenseDetailDTO implements Serializable {

    private String transactionNo;
    private String scoreAccountId;
    private String organizationId;
    private Long score;
    private String remark;
    private Date createTime;
    private String type;
}
