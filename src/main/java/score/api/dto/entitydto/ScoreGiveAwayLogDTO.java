/*
 * Transfer copy of a points transfer between two accounts, with the amount, a status and message
 * describing the outcome, and its creation time.
 */
package score.api.dto.entitydto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/** 
* @ClassName: ScoreGiveAwayLogDTO 
*/
@Data
public class ScoreGiveAwayLogDTO implements Serializable {

    private String giveAwayNo;
    private String fromScoreAccountId;
    private String toScoreAccountId;
    private Long score;
    private String status;
    private String responseMsg;
    private Date createTime;
}
