/*
 * Transfer copy of a score account: its id, owning user and organization, current point balance
 * and opening time.
 */
package score.api.dto.entitydto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/** 
* @ClassName: ScoreAccountDTO 
*/
@Data
public class ScoreAccountDTO implements Serializable {

    private String scoreAccountId;
    private String userId;
    private String organizationId;
    private Long score;
    private Date createTime;
}
