/*
 * Declares the unique sequence number generator and a Redis key constant for it.
 */
package score.service.service;

/** 
* @ClassName: UniqueSequenceNoService 
*/
public interface UniqueSequenceNoService {

    //唯一序列号的redis key
    String UNIQUE_SEQUENCE_NO_REDIS_KEY = "SCORE:UNIQUE_SEQUENCE_NO_REDIS_KEY:";


    public String generateUniqueSequenceNo();
}
