package score.model.repository;

import org.springframework.data.jpa.repository.JpaRepository;

import score.model.ScoreGiveAwayLog;

/** 
* @ClassName: ScoreGiveAwayLogRepository 
*/
public interface ScoreGiveAwayLogRepository extends JpaRepository<ScoreGiveAwayLog, String> {
}
