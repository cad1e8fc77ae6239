/*
 * Total points of one kind that an account received or spent over a period.
 */
package score.api.dto.responsedto;

import java.io.Serializable;

import lombok.Data;

/** 
* @ClassName: ScoreStatisticsResponseDTO 
*/
@Data
public class ScoreStatisticsResponseDTO implements Serializable {

    private String scoreAccountId;
    private Long totalScore;
}
