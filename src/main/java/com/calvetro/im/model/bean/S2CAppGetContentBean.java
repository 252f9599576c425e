/*
 * Serializable holder for one post or content item that the app receives, with plain getters and
 * setters for every field. setCtt is the only setter that transforms or rejects input: it ignores
 * null and rewrites "<br/>" tags before storing. Equality and hashing depend on cid alone, so two
 * beans with the same cid count as the same item wherever they are compared or hashed. The bean
 * can nest another instance of itself through refContentBean, and it carries lists of file, praise
 * and reply beans. toString shows only type, ctt and ctime.
 */
package com.calvetro.im.model.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * 获取帖子信息bean
 */
public class S2CAppGetContentBean implements Serializable
{

    private String gid;

    /**
     * Has the same element type as files below, but the two lists are set and read separately, and
     * nothing here copies one into the other.
     */
    private List<S2CAppContentFileBean> fileslocal;

    private List<String> imgpaths;

    private long iinum;

    /**
     * 1活动帖子 2普通帖子 3话题还是贴子
     */
    private long type;

    /**
     * 是普通帖子，当值为2时有效: 1静态资源 2静态资源包3h5 0没有
     */
    private long ctype;

    /**
     * 1客户端 2管理后台
     */
    private String ath;

    /**
     * 该帖子子贴是否被限制
     */
    private String ucon;

    private String uid;

    private String frn;

    private String cid;

    private String ctt;

    private String refcid;

    private long rscope;

    private long creply;

    private String tids;

    /**
     * 徽章信息
     */
    private String badges;

    /**
     * 1点赞，0取消点赞
     */
    private long ipd;

    private long isstored;

    private long isjn;

    private String ctime;

    private String location;

    private String starttime;

    private String endtime;

    private String posters;

    private String title;

    private String desc;

    private long tnum;

    private long fnum;

    private long pnum;

    private long snum;

    private long jnume;

    private long annum;

    private long status;

    private String linkurl;

    private String bigimg;

    private String smallimg;

    /**
     * The only floating-point field, so it defaults to 0.0 when never set, while the long fields
     * default to 0 and the reference fields to null.
     */
    private double vti;

    private String purl;

    private String activityname;

    /**
     * Holds another instance of this same class. equals, hashCode and toString leave it out, so a
     * chain of nested beans adds no recursion to them, but serializing this bean also writes every
     * bean reachable through this field.
     */
    private S2CAppGetContentBean refContentBean;

    private long isdeleted;

    private List<S2CAppContentFileBean> files;

    /**
     * The List type does not require Serializable, so serializing the bean only succeeds if the
     * actual list objects and every element in them are serializable at runtime.
     */
    private List<S2CAppGetMyPraiseBean> plist;

    private List<S2CAppGetReplysBean> clist;

    public String getGid()
    {
        return gid;
    }

    public void setGid(String gid)
    {
        this.gid = gid;
    }

    /**
     * Each list getter returns the stored list itself, not a copy, so any change a caller makes to
     * the returned list also changes this bean.
     */
    public List<S2CAppContentFileBean> getFileslocal()
    {
        return fileslocal;
    }

    public void setFileslocal(List<S2CAppContentFileBean> fileslocal)
    {
        this.fileslocal = fileslocal;
    }

    public List<String> getImgpaths()
    {
        return imgpaths;
    }

    public void setImgpaths(List<String> imgpaths)
    {
        this.imgpaths = imgpaths;
    }

    public long getIinum()
    {
        return iinum;
    }

    public void setIinum(long iinum)
    {
        this.iinum = iinum;
    }

    public long getType()
    {
        return type;
    }

    public void setType(long type)
    {
        this.type = type;
    }

    public long getCtype()
    {
        return ctype;
    }

    public void setCtype(long ctype)
    {
        this.ctype = ctype;
    }

    public String getAth()
    {
        return ath;
    }

    public void setAth(String ath)
    {
        this.ath = ath;
    }

    public String getUcon()
    {
        return ucon;
    }

    public void setUcon(String ucon)
    {
        this.ucon = ucon;
    }

    public String getUid()
    {
        return uid;
    }

    public void setUid(String uid)
    {
        this.uid = uid;
    }

    public String getFrn()
    {
        return frn;
    }

    public void setFrn(String frn)
    {
        this.frn = frn;
    }

    public String getCid()
    {
        return cid;
    }

    public void setCid(String cid)
    {
        this.cid = cid;
    }

    public String getCtt()
    {
        return ctt;
    }

    /**
     * A null argument leaves the previous ctt in place instead of clearing it, so this setter
     * cannot reset the field to null.
     */
    public void setCtt(String ctt)
    {
        if (ctt != null)
        {
            // The pattern has no regex metacharacters, so it matches only the exact lowercase
            // "<br/>". The replacement string is backslash-backslash-n, which replaceAll turns
            // into a literal backslash followed by n, not a newline. For example "a<br/>b" becomes
            // the five characters a, \, n, b. Variants such as "<br>" or "<BR/>" are left
            // unchanged.
            this.ctt = ctt.replaceAll("<br/>", "\\\\n");
        }
    }

    public String getRefcid()
    {
        return refcid;
    }

    public void setRefcid(String refcid)
    {
        this.refcid = refcid;
    }

    public long getRscope()
    {
        return rscope;
    }

    public void setRscope(long rscope)
    {
        this.rscope = rscope;
    }

    public long getCreply()
    {
        return creply;
    }

    public void setCreply(long creply)
    {
        this.creply = creply;
    }

    public String getTids()
    {
        return tids;
    }

    public void setTids(String tids)
    {
        this.tids = tids;
    }

    public String getBadges()
    {
        return badges;
    }

    public void setBadges(String badges)
    {
        this.badges = badges;
    }

    public long getIpd()
    {
        return ipd;
    }

    public void setIpd(long ipd)
    {
        this.ipd = ipd;
    }

    public long getIsstored()
    {
        return isstored;
    }

    public void setIsstored(long isstored)
    {
        this.isstored = isstored;
    }

    public long getIsjn()
    {
        return isjn;
    }

    public void setIsjn(long isjn)
    {
        this.isjn = isjn;
    }

    public String getCtime()
    {
        return ctime;
    }

    public void setCtime(String ctime)
    {
        this.ctime = ctime;
    }

    public String getLocation()
    {
        return location;
    }

    public void setLocation(String location)
    {
        this.location = location;
    }

    public String getStarttime()
    {
        return starttime;
    }

    public void setStarttime(String starttime)
    {
        this.starttime = starttime;
    }

    public String getEndtime()
    {
        return endtime;
    }

    public void setEndtime(String endtime)
    {
        this.endtime = endtime;
    }

    public String getPosters()
    {
        return posters;
    }

    public void setPosters(String posters)
    {
        this.posters = posters;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getDesc()
    {
        return desc;
    }

    public void setDesc(String desc)
    {
        this.desc = desc;
    }

    public long getTnum()
    {
        return tnum;
    }

    public void setTnum(long tnum)
    {
        this.tnum = tnum;
    }

    public long getFnum()
    {
        return fnum;
    }

    public void setFnum(long fnum)
    {
        this.fnum = fnum;
    }

    public long getPnum()
    {
        return pnum;
    }

    public void setPnum(long pnum)
    {
        this.pnum = pnum;
    }

    public long getSnum()
    {
        return snum;
    }

    public void setSnum(long snum)
    {
        this.snum = snum;
    }

    public long getJnume()
    {
        return jnume;
    }

    public void setJnume(long jnume)
    {
        this.jnume = jnume;
    }

    public long getAnnum()
    {
        return annum;
    }

    public void setAnnum(long annum)
    {
        this.annum = annum;
    }

    public long getStatus()
    {
        return status;
    }

    public void setStatus(long status)
    {
        this.status = status;
    }

    public String getLinkurl()
    {
        return linkurl;
    }

    public void setLinkurl(String linkurl)
    {
        this.linkurl = linkurl;
    }

    public String getBigimg()
    {
        return bigimg;
    }

    public void setBigimg(String bigimg)
    {
        this.bigimg = bigimg;
    }

    public String getSmallimg()
    {
        return smallimg;
    }

    public void setSmallimg(String smallimg)
    {
        this.smallimg = smallimg;
    }

    public double getVti()
    {
        return vti;
    }

    public void setVti(double vti)
    {
        this.vti = vti;
    }

    public String getPurl()
    {
        return purl;
    }

    public void setPurl(String purl)
    {
        this.purl = purl;
    }

    public String getActivityname()
    {
        return activityname;
    }

    public void setActivityname(String activityname)
    {
        this.activityname = activityname;
    }

    public S2CAppGetContentBean getRefContentBean()
    {
        return refContentBean;
    }

    public void setRefContentBean(S2CAppGetContentBean refContentBean)
    {
        this.refContentBean = refContentBean;
    }

    public long getIsdeleted()
    {
        return isdeleted;
    }

    public void setIsdeleted(long isdeleted)
    {
        this.isdeleted = isdeleted;
    }

    public List<S2CAppContentFileBean> getFiles()
    {
        return files;
    }

    public void setFiles(List<S2CAppContentFileBean> files)
    {
        this.files = files;
    }

    public List<S2CAppGetMyPraiseBean> getPlist()
    {
        return plist;
    }

    public void setPlist(List<S2CAppGetMyPraiseBean> plist)
    {
        this.plist = plist;
    }

    public List<S2CAppGetReplysBean> getClist()
    {
        return clist;
    }

    public void setClist(List<S2CAppGetReplysBean> clist)
    {
        this.clist = clist;
    }

    /**
     * Two beans are equal when their cid values are equal, and two beans whose cid is null also
     * count as equal. Every other field is ignored, which matches hashCode below.
     */
    @Override
    public boolean equals(Object obj)
    {
        // instanceof is false for null, so equals(null) returns false. A subclass instance passes
        // this check and is compared by cid like any other.
        if (!(obj instanceof S2CAppGetContentBean))
        {
            return false;
        }
        S2CAppGetContentBean taBean = (S2CAppGetContentBean) obj;
        return Objects.equals(cid, taBean.getCid());
    }

    /**
     * Objects.hashCode gives 0 for a null cid. cid has a public setter, so a bean must not have
     * its cid changed while it sits in a HashSet or serves as a HashMap key, or lookups will miss
     * it.
     */
    @Override
    public int hashCode()
    {
        return Objects.hashCode(cid);
    }

    @Override
    public String toString()
    {
        // Only three fields go into the text, so nested beans and lists never show up in log
        // output.
        return "S2CAppGetContentBean [type=" + type + ", ctt=" + ctt
                + ", ctime=" + ctime + "]";
    }

}
