/*
 * Identifies a user; the organization id is stored only when a new account is opened for that
 * user.
 */
package score.api.dto.requestdto;

import java.io.Serializable;

import lombok.Data;

/** 
* @ClassName: ScoreAccountRequestDTO 
*/
@Data
public class ScoreAccountRequestDTO implements Serializable {

    private String userId;
    private String organizationId;
}
