/*
 * Request to credit points to one account, with a remark stored on the resulting record.
 */
package score.api.dto.requestdto;

import java.io.Serializable;

import lombok.Data;

/** 
* @ClassName: ScoreIncomeDetailRequestDTO 
*/
@Data
public class ScoreIncomeDetailRequestDTO implements Serializable {

    private String scoreAccountId;
    private Long score;
    private String remark;
}
