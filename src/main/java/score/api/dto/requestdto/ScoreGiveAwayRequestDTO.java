/*
 * Request to move a number of points from one account to another.
 */
package score.api.dto.requestdto;

import java.io.Serializable;

import lombok.Data;

/** 
* @ClassName: ScoreGiveAwayRequestDTO 
*/
@Data
public class ScoreGiveAwayRequestDTO implements Serializable {

    private String fromScoreAccountId;
    private String toScoreAccountId;
    private Long score;
}
