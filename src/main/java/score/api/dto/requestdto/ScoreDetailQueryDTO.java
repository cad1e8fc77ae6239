/*
 * Paged record filter; a null account or organization id is left out of the match, and pageNo
 * counts from 1.
 */
package score.api.dto.requestdto;

import java.io.Serializable;

import lombok.Data;

/** 
* @ClassName: ScoreDetailQueryDTO 
*/
@Data
public class ScoreDetailQueryDTO implements Serializable {

    private String scoreAccountId;
    private String organizationId;
    private Integer pageNo;
    private Integer pageSize;
}
