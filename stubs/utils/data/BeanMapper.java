// Stand-in for the shared library's bean mapper, which cannot be had here: a new instance of the
// target class with the same-named properties of the source copied.
package utils.data;

import org.springframework.beans.BeanUtils;

/** 
* @ClassName: BeanMapper 
*/
public class BeanMapper {

    public static <T> T map(Object source, Class<T> destinationClass) {
        T destination = BeanUtils.instantiateClass(destinationClass);
        BeanUtils.copyProperties(source, destination);
        return destination;
    }
}
