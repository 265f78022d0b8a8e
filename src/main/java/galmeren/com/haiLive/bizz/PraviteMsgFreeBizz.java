/*
 * Lombok data holder for fromId and targetId, outside the TransferBean hierarchy.
 */
package galmeren.com.haiLive.bizz;

import lombok.Data;

@Data
public class PraviteMsgFreeBizz {
    long fromId;
    long targetId;
}
