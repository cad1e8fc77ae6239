/*
 * Paged query for the records of one organization, given a page number and a page size.
 */
package score.api.dto.requestdto;

import java.io.Serializable;

import lombok.Data;

/** 
* @ClassName: OrgPersonScoreDetailQueryDTO 
*/
@Data
public class OrgPersonScoreDetailQueryDTO implements Serializable {

    private String organizationId;
    private Integer pageNo;
    private Integer pageSize;
}
