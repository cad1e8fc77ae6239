/*
 * Unchecked exception for a failed batch credit, carrying a message and its cause.
 */
package score.api.exception;

/** 
* @ClassName: BatchAddScoreException 
*/
public class BatchAddScoreException extends RuntimeException {

    public BatchAddScoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
