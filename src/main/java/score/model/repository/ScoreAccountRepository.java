/*
 * JPA access to score accounts by id, plus a lookup of one account by its user id.
 */
package score.model.repository;

import org.springframework.data.jpa.repository.JpaRepository;

import score.model.ScoreAccount;

/** 
* @ClassName: ScoreAccountRepository 
*/
public interface ScoreAccountRepository extends JpaRepository<ScoreAccount, String> {

    ScoreAccount findByUserId(String userId);
}
