/*
 * Request naming one transfer by its number, so its log can be looked up.
 */
package score.api.dto.requestdto;

import java.io.Serializable;

import lombok.Data;

/** 
* @ClassName: GetScoreGiveAwayInfoRequestDTO 
*/
@Data
public class GetScoreGiveAwayInfoRequestDTO implements Serializable {

    private String giveAwayNo;
}
