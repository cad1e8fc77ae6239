/*
 * Publishes unique sequence number generation as a Motan RPC service, delegating each call to
 * UniqueSequenceNoService.
 */
package score.service.apiimpl;

import com.weibo.api.motan.config.springsupport.annotation.MotanService;

import org.springframework.beans.factory.annotation.Autowired;

import score.api.UniqueSequenceNoApi;
import score.service.service.UniqueSequenceNoService;

/** 
* @ClassName: UniqueSequenceNoApiImpl 
*/
@MotanService
public class UniqueSequenceNoApiImpl implements UniqueSequenceNoApi {

    @Autowired
    UniqueSequenceNoService uniqueSequenceNoService;

    @Override
    public String generateUniqueSequenceNo() {
        // The service's string is returned unchanged, with no formatting or caching at this layer.
        return uniqueSequenceNoService.generateUniqueSequenceNo();
    }

}
