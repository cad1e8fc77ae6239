/*
 * Unchecked exception for a failed points transfer; the score service puts the transfer log into
 * its message as JSON.
 */
package score.api.exception;

/** 
* @ClassName: GiveAwayFailException 
*/
public class GiveAwayFailException extends RuntimeException {

    public GiveAwayFailException(String message) {
        super(message);
    }
}
