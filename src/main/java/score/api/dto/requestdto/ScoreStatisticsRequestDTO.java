/*
 * Account and time window for a points total; the sum query includes both ends of the window.
 */
package score.api.dto.requestdto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/** 
* @ClassName: ScoreStatisticsRequestDTO 
*/
@Data
public class ScoreStatisticsRequestDTO implements Serializable {

    private String scoreAccountId;
    private Date startTime;
    private Date endTime;
}
