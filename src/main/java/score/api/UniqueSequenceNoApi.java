/*
 * Hands out sequence-number strings; the app test expects two calls in a row to differ.
 */
package score.api;

/** 
* @ClassName: UniqueSequenceNoApi 
*/
public interface UniqueSequenceNoApi {

    String generateUniqueSequenceNo();
}
