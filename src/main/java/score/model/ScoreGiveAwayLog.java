/*
 * Persisted record of a points transfer, keyed by an assigned transfer number; the score service
 * writes it only after both legs succeed.
 */
package score.model;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.Data;

/** 
* @ClassName: ScoreGiveAwayLog 
*/
@Data
@Entity
public class ScoreGiveAwayLog {

    @Id
    private String giveAwayNo;
    private String fromScoreAccountId;
    private String toScoreAccountId;
    private Long score;
    private String status;
    private String responseMsg;
    private Date createTime;
}
