package galmeren.com.haiLive.bean;

import java.util.List;

import lombok.Data;

/**
 * One page of a list reply. nextPage is 0 when there is no further page.
 */
@Data
public class PageInfo<T> {

    private List<T> list;
    private long total;
    private int nextPage;
    private boolean isLastPage;
}
