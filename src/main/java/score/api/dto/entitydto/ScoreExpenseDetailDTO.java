/*
 * Transfer copy of one expense record: transaction number, account, organization, points spent,
 * remark and creation time.
 */
package score.api.dto.entitydto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/** 
* @ClassName: ScoreExpenseDetailDTO 
*/
@Data
public class ScoreExpenseDetailDTO implements Serializable {

    private String transactionNo;
    private String scoreAccountId;
    private String organizationId;
    private Long score;
    private String remark;
    private Date createTime;
}
