/*
 * A Lombok @Data holder of plain fields whose generated getters and setters are the only access
 * path, with equals and hashCode written by hand, so Lombok generates neither. Both walk the same
 * 25 values through the getters, so a subclass overriding a getter changes equality and hashing
 * alike.
 */
package galmeren.com.haiLive.bean;

import java.util.Objects;

import lombok.Data;

@Data
public class GiftBaseBean {

    private Integer id;
    private String name;
    private Integer  type;
    private Integer  worth;

    private String  pictureOne;
    private String  pictureTwo;
    private String  pictureThree;
    private String  pictureDynamic;

    private  Integer   anchorRatio;
    private  Integer   familyRatio;
    private  Integer   invitationRatio;


    private  Integer   rewardNumber;

    private  Boolean   isDel;

    private  Integer   multiple;
    private  String    multipleRatios;
    private  String    multipleAgainRations;

    private  Integer   level;

    private  String   mark;

    private  Integer status;

    private  Boolean   isPrize;
    private  String   ext;
    private Long   createTime;
    private Long   updateTime;
    /**
     * Being primitive, selector is never null and defaults to false; Lombok still generates
     * setSelector(boolean) but no getter, since isSelector exists.
     */
    private boolean selector;
    private Boolean isApply;

    /**
     * Boxes the primitive, so callers and the equality code see a non-null Boolean.
     */
    public Boolean isSelector() {
        return selector;
    }

    /**
     * A subclass can override this to refuse equality with plain instances; equals asks the other
     * object, keeping the comparison symmetric.
     */
    protected boolean canEqual(Object o) {
        return o instanceof GiftBaseBean;
    }

    // Written out because selector is exposed as a Boolean and hashed as one
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof GiftBaseBean)) {
            return false;
        }
        GiftBaseBean other = (GiftBaseBean) o;
        if (!other.canEqual(this)) {
            return false;
        }
        // Any field differing, including null against non-null, gives false; two nulls count as
        // equal through Objects.equals.
        return Objects.equals(getId(), other.getId())
                && Objects.equals(getName(), other.getName())
                && Objects.equals(getType(), other.getType())
                && Objects.equals(getWorth(), other.getWorth())
                && Objects.equals(getPictureOne(), other.getPictureOne())
                && Objects.equals(getPictureTwo(), other.getPictureTwo())
                && Objects.equals(getPictureThree(), other.getPictureThree())
                && Objects.equals(getPictureDynamic(), other.getPictureDynamic())
                && Objects.equals(getAnchorRatio(), other.getAnchorRatio())
                && Objects.equals(getFamilyRatio(), other.getFamilyRatio())
                && Objects.equals(getInvitationRatio(), other.getInvitationRatio())
                && Objects.equals(getRewardNumber(), other.getRewardNumber())
                && Objects.equals(getIsDel(), other.getIsDel())
                && Objects.equals(getMultiple(), other.getMultiple())
                && Objects.equals(getMultipleRatios(), other.getMultipleRatios())
                && Objects.equals(getMultipleAgainRations(), other.getMultipleAgainRations())
                && Objects.equals(getLevel(), other.getLevel())
                && Objects.equals(getMark(), other.getMark())
                && Objects.equals(getStatus(), other.getStatus())
                && Objects.equals(getIsPrize(), other.getIsPrize())
                && Objects.equals(getExt(), other.getExt())
                && Objects.equals(getCreateTime(), other.getCreateTime())
                && Objects.equals(getUpdateTime(), other.getUpdateTime())
                && Objects.equals(isSelector(), other.isSelector())
                && Objects.equals(getIsApply(), other.getIsApply());
    }

    @Override
    public int hashCode() {
        // Must list the same values as equals, or equal objects could hash differently.
        Object[] values = {
                getId(), getName(), getType(), getWorth(),
                getPictureOne(), getPictureTwo(), getPictureThree(), getPictureDynamic(),
                getAnchorRatio(), getFamilyRatio(), getInvitationRatio(),
                getRewardNumber(), getIsDel(),
                getMultiple(), getMultipleRatios(), getMultipleAgainRations(),
                getLevel(), getMark(), getStatus(), getIsPrize(), getExt(),
                getCreateTime(), getUpdateTime(), isSelector(), getIsApply()
        };
        int result = 1;
        for (Object value : values) {
            // Each null adds 43 and overflow wraps silently; with id and name both null, result
            // goes 1*59+43=102, then 102*59+43=6061. Selector always adds Boolean's hash, 1231 or
            // 1237.
            result = result * 59 + (value == null ? 43 : value.hashCode());
        }
        return result;
    }
}
