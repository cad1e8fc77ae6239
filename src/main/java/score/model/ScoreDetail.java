/*
 * Persisted ledger row for one credit or debit, keyed by a database-generated id; type tells
 * income from expense.
 */
package score.model;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.Data;

/** 
* @ClassName: ScoreDetail 
*/
@Data
@Entity
public class ScoreDetail {

    /**
     * Detail pages sort by this id after createTime, so it settles the order of rows that share a
     * timestamp.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private String transactionNo;
    private String scoreAccountId;
    private String organizationId;
    private Long score;
    private String remark;
    private String type;
    private Date createTime;
}
