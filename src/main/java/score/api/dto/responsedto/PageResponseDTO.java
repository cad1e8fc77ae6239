/*
 * One page of items, with the requested page number and size echoed back and the total match count
 * across all pages.
 */
package score.api.dto.responsedto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/** 
* @ClassName: PageResponseDTO 
*/
@Data
public class PageResponseDTO<T> implements Serializable {

    private Integer pageNo;
    private Integer pageSize;
    private Long total;
    private List<T> list;
}
