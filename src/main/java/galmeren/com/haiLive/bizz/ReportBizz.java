/*
 * Lombok @Data generates accessors for all eight fields; the boolean isDelete gets isDelete() and
 * setDelete().
 */
package galmeren.com.haiLive.bizz;

import lombok.Data;

//举报参数
@Data
public class ReportBizz {
    String path;
    long userId;
    int reasonId;
    long defendantId;
    String represent;
    String fileUrl;
    private String code;
    private boolean isDelete;
}
