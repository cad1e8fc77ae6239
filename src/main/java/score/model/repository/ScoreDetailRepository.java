/*
 * JPA access to ledger rows, plus one summing query used for period statistics.
 */
package score.model.repository;

import java.util.Date;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

import score.model.ScoreDetail;

/** 
* @ClassName: ScoreDetailRepository 
*/
public interface ScoreDetailRepository extends JpaRepository<ScoreDetail, Long> {

    /**
     * Adds up one account's points of one type whose createTime lies between startTime and
     * endTime, both ends included; coalesce makes an empty match return 0 instead of null.
     */
    @Query("select coalesce(sum(d.score), 0) from ScoreDetail d where d.scoreAccountId = :scoreAccountId"
            + " and d.type = :type and d.createTime between :startTime and :endTime")
    Long sumScore(String scoreAccountId, String type, Date startTime, Date endTime);
}
