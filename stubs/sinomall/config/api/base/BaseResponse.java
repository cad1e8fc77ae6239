// Stand-in for the shared library's BaseResponse, which cannot be had here: the status and
// message of a call, with only the constructors that this service and hessian use.
package sinomall.config.api.base;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/** 
* @ClassName: BaseResponse 
*/
@Data
@NoArgsConstructor
@AllArgsConstructor
public class BaseResponse implements Serializable {

    private String status;
    private String msg;
}
