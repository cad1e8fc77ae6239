/*
 * Persisted score account keyed by an assigned string id, holding the owning user, organization,
 * point balance and opening time.
 */
package score.model;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.Data;

/** 
* @ClassName: ScoreAccount 
*/
@Data
@Entity
public class ScoreAccount {

    @Id
    private String scoreAccountId;
    private String userId;
    private String organizationId;
    private Long score;
    private Date createTime;
}
