/*
 * Result of one credit or debit: status and message, the new record's transaction number, the
 * account, and on success the new balance.
 */
package score.api.dto.responsedto;

import java.io.Serializable;

import lombok.Data;

/** 
* @ClassName: TransactionResponseDTO 
*/
@Data
public class TransactionResponseDTO implements Serializable {

    private String status;
    private String responseMsg;
    private String transactionNo;
    private String scoreAccountId;
    private Long score;
}
