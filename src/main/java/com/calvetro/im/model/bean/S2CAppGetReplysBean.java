/*
 * A serializable reply on a post; the friend circle list shows it as frn, a full-width colon, then
 * ctt.
 */
package com.calvetro.im.model.bean;

import java.io.Serializable;

/**
 * 帖子的一条评论
 */
public class S2CAppGetReplysBean implements Serializable
{

    /**
     * 评论人名字
     */
    private String frn;

    private String ctt;

    public String getFrn()
    {
        return frn;
    }

    public void setFrn(String frn)
    {
        this.frn = frn;
    }

    public String getCtt()
    {
        return ctt;
    }

    public void setCtt(String ctt)
    {
        this.ctt = ctt;
    }
}
