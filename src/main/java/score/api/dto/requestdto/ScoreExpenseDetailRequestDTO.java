/*
 * Request to take points from one account, with a remark stored on the resulting record.
 */
package score.api.dto.requestdto;

import java.io.Serializable;

import lombok.Data;

/** 
* @ClassName: ScoreExpenseDetailRequestDTO 
*/
@Data
public class ScoreExpenseDetailRequestDTO implements Serializable {

    private String scoreAccountId;
    private Long score;
    private String remark;
}
