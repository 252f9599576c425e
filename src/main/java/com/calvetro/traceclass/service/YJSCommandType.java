/*
 * Holds the numeric command codes for classroom communication as public static final int
 * constants, with no methods and no state; other code compares an incoming or outgoing command
 * value against these names. Each initializer is a compile-time constant, so Java copies the
 * number into every class that reads it. Changing a value here therefore reaches those classes
 * only after they are recompiled. Every value has six digits and starts with 100, 110, 200, 210,
 * 220, 300 or 310. Some values serve two names: 110071, 100090 and 100075 each do, so code that
 * compares by value cannot tell those pairs apart.
 */
package com.calvetro.traceclass.service;

/**
 * 课堂通信使用的命令类型常量
 */
public class YJSCommandType {

	/** 上传图片 */
	public static final int YJSCommandType_UPTATA_IMAG = 100304;

	/** 连接与登录 */
	public static final int CMD_TYPE_SID = 300001;
	/**
	 * With CMD_TYPE_SID above and the three constants below, this forms a run of consecutive codes
	 * from 300001 to 300005, each one greater than the one before. The doc comment on CMD_TYPE_SID
	 * labels the run as connection and login. Adding a code inside 300001 to 300005 would collide
	 * with one of them.
	 */
	public static final int CMD_TYPE_ROSVER = 300002;
	/**
	 * Ends in the same 0003 as the teacher login 100003 and the student login 200003, so only the
	 * leading digits tell these three login codes apart. A check on the last digits alone would
	 * match all three.
	 */
	public static final int CMD_TYPE_LOGIN = 300003;
	/**
	 * Sits between login 300003 and logout 300005 in the connection run. No other constant in this
	 * class uses 300004, so a comparison against it matches this name only.
	 */
	public static final int CMD_TYPE_RELOGIN = 300004;
	/**
	 * Distinct from CMD_TYPE_TEACHER_LOGOUT, which is 100150. A handler that tests for one of the
	 * two logout codes does not react to the other.
	 */
	public static final int CMD_TYPE_LOGOUT = 300005;

	/** 教师响应心跳 */
	public static final int CMD_TYPE_TEACHER_RESPONSE_PING = 300010;
	/** 教师接收心跳 */
	public static final int CMD_TYPE_TEACHER_RECEIVER_PING = 310010;
	/** 教师退出 */
	public static final int CMD_TYPE_TEACHER_EXIT = 310001;

	/**
	 * 获取互斥器AST列表
	 */
	public static final int CMD_TPPE_TEACHER_CLOSE_MUTUAL = 100184;
	/**
	 * 教师登陆
	 */
	public static final int CMD_TYPE_SIMPLE_TEACHER_LOGIN = 100003;
	/**
	 * 学生登陆
	 */
	public static final int CMD_TYPE_SIMPLE_STUDENT_LOGIN = 200003;
	/** 教师网络登陆 */
	public static final int CMD_TYPE_NET_TEACHER_LOGIN = 100200;
	/** 学生网络登陆 */
	public static final int CMD_TYPE_NET_STUDENT_LOGIN = 200200;
	/**
	 * 教师获取网络AST列表
	 */
	public static final int CMD_TYPE_TEACHER_NET = 100071;
	/**
	 * 教师获取网络AST列表!!!
	 */
	public static final int CMD_TYPE_TEACHER_NET_SUCCESS = 110071;
	/** 学生网络地址 */
	public static final int CMD_TYPE_STUDENT_NETADDRESS = 110071;
	/** 学生权限 */
	public static final int CMD_TYPE_STUDENT_JURISDICTION = 100072;
	/**
	 * 教师获取实时课堂列表
	 */
	public static final int CMD_TYPE_SIMPLE_ACTION_DOWNLOAD_ACTIVITYID = 100119;

	/**
	 * Has no doc comment. Its value 100280 falls in the 1002xx hundreds next to the teacher
	 * network login 100200, and no other name in this class uses it.
	 */
	public static final int CMD_TYPE_TEACHER_SHARECLASS = 100280;
	/**
	 * 教师获取实时课堂列表
	 */
	public static final int CMD_TYPE_SIMPLE_ACTION_COLLECT = 100121;
	/** 下发实时课堂，发送下发包ACTIVITY包 */
	public static final int CMD_TYPE_SIMPLE_ACTION_ISSUED = 100120;

	/** 下发实时课堂，发送实时课堂包 */
	public static final int CMD_TYPE_SIMPLE_ACTION_ISSUED_SCREEN = 100182;

	/**
	 * 教师获取实时课堂列表
	 */
	public static final int CMD_TYPE_SIMPLE_ACTION_ADD_ACTIONCLASS = 110010;

	/** 学生提交实时课堂 */
	public static final int CMD_TYPE_STUDENT_ACTION_CLASS_SUBMIT = 200121;
	/** 学生被动提交实时课堂 */
	public static final int CMD_TYPE_STUDENT_ACTION_CLASS_SUBMIT_PASSIVITY = 210121;

	/**
	 * 教师获取答题器列表
	 */
	public static final int CMD_TYPE_STUDENT_RESPONDER = 200004;

	/**
	 * 教师通知学生上学堂上傳屏幕
	 */
	public static final int CMD_TYPE_STUDENT_UPLOAD_SCREEN = 220001;
	/** 教师加入课程 */
	public static final int CMD_TYPE_TEACHER_JOINLESSON = 100170;
	/** 教师离开课程 */
	public static final int CMD_TYPE_TEACHER_LEAVELESSON = 100171;
	/**
	 * 获取教师端点名
	 */
	public static final int CMD_TYPE_TEACHER_GETROREACTION = 210023;
	/**
	 * 教师端点名
	 */
	public static final int CMD_TYPE_TEACHER_ROREACTION = 100074;

	/** 教师老师发起课程 */
	public static final int CMD_TYPE_TEACHER_LESSION = 100004;
	/** 教师结束评估 */
	public static final int CMD_TYPE_TEACHER_ASSESS_OVER = 110150;
	/** 教师显示评估 */
	public static final int CMD_TYPE_TEACHER_SHOW_ASSESS = 100151;
	/**
	 * 获取教师单选题回答
	 */
	public static final int CMD_TYPE_SIMPLE_STATISTIC = 100160;

	/**
	 * 从服务器获取教师获取单选题回答
	 */
	public static final int CMD_TYPE_SIMPLE_STATISTIC_FINISH = 100161;
	/** 教师统计 */
	public static final int CMD_TYPE_TEACHER_STATISTICAL = 100164;
	/**
	 * 发送单选题结果给老师
	 */
	public static final int CMD_TYPE_STUDENT_ACRTON = 110002;
	/**
	 * 学生提交自评分数
	 */
	public static final int CMD_TYPE_STUDENT_SENDGROUPTO_SERVICE = 200150;
	/**
	 * 学生提交自选小组上来服务器
	 */
	public static final int CMD_TYPE_STUDENT_SELFCHOSE_GROUP = 210189;
	/** 教师开启自选小组 */
	public static final int CMD_TYPE_TEACHER_SELFCHOSE_GROUP = 100189;
	/** 教师确定最终分组 */
	public static final int CMD_TYPE_TEACHER_FINAL_GROUPING = 100190;
	/** 全部小组点赞 */
	public static final int CMD_TYPE_PRISE_ALL_GROUP = 210191;

	/**
	 * 学生提交自评分数
	 */
	public static final int CMD_TYPE_STUDENT_FINISH_SURVEY = 200151;

	/**
	 * 发送反馈给老师
	 */
	public static final int CMD_TYPE_STUDENT_FEEDBACK = 110003;

	/**
	 * 教师全屏
	 */
	public static final int CMD_TYPE_TEACHER_FULL_SCREEN = 100055;

	/**
	 * 教师切屏
	 */
	public static final int CMD_TYPE_TEACHER_SWITCH_SCREEN = 100056;

	/**
	 * 教师点名 学生
	 */
	public static final int CMD_TYPE_TEACHER_STUDENT_LOGIN = 110001;

	/**开始学生自评  */
	public static final int CMD_TYPE_BEGIN_STUDENT_SELF_APPRAISAL = 100102;
	/**该变学生的模式  */
	public static final int CMD_TYPE_CLASS_MODE = 310006;
	/** 收集学生自评分数 */
	public static final int CMD_TYPE_COLLECT_STUDENT_SELF_APPRAISAL = 100103;
	/** 开始自评分数刷新学生本地数据 */
	public static final int CMD_TYPE_FRESHSCREAN = 100101;

	/**
	 * 开启全班静息
	 */
	public static final int CMD_TYPE_TEACHER_CURTAIN = 100053;

	/**
	 * 教师关闭屏幕
	 */
	public static final int CMD_TYPE_TEACHER_SCREEN_CLOSE = 110006;

	/**
	 * 教师点名 所有踢出去的学生
	 */
	public static final int CMD_TYPE_TEACHER_STUDENT_LOGIN_NET = 110007;
	/** 学生自评 发送数据给学生 */
	public static final int CMD_TYPE_PFRESHSCREAN = 110101;

	/** 即时答 开始 */
	public static final int CMD_TYPE_TEACHER_JISHICE = 100020;
	
	/**
	 * Shares the value 100075 with CMD_TYPE_TEACHER_WORK_EXAMINES further down. A switch on a
	 * command value may hold only one case label for 100075, so a single branch receives both
	 * names. Comparing a received value against either name gives the same result.
	 */
	public static final int CMD_TYPE_SIMPLE_KICK_OUT = 100075;

	/** 即时答 收卷 */
	public static final int CMD_TYPE_TEACHER_JISHICE_SHOUJUAN = 100021;

	/** 强制结束课堂 */
	public static final int CMD_TYPE_SIMPLE_ACTION_FORCE_CLASS_OVER = 110020;

	/** 即时答 统计 */
	public static final int CMD_TYPE_TEACHER_JISHICE_TONGJI = 100022;

	/** 即时答 统计人数 */
	public static final int CMD_TYPE_TEACHER_JISHICE_TONGJI_RENSHU = 100100;

	/** 即时答 统计下一页 */
	public static final int CMD_TYPE_TEACHER_JISHICE_TONGJI_NEXTPAGE = 100023;

	/** 即时答 主观题 */
	public static final int CMD_TYPE_TEACHER_JISHICE_SUBJECTIVE = 100090;

	/** 教师拍照 */
	public static final int CMD_TYPE_TEACHER_TAKEPIC = 100090;

	/** 即时文 开始 */
	public static final int CMD_TYPE_TEACHER_JISHIWEN = 100016;

	/** 即时文 收卷 */
	public static final int CMD_TYPE_TEACHER_JISHIWEN_SHOUQU_PINFEN = 100018;

	/** 即时文 统计 */
	public static final int CMD_TYPE_TEACHER_JISHIWEN_TONGJI = 100019;

	/** 即时文 统计人数 */
	public static final int CMD_TYPE_TEACHER_STUDENT_PINFEN = 100017;

	/** 随堂考 开始 */
	public static final int CMD_TYPE_TEACHER_SUITANGKAO = 100025;

	/** 主体讨论 */
	public static final int CMD_TYPE_TEACHER_ZHIZHUTANJIU = 100035;
	/** 主体讨论 收取结果 */
	public static final int CMD_TYPE_TEACHER_ZHIZHUTANJIU_SHOUQU_RESULT = 100036;

	/** 协作探究 */
	public static final int CMD_TYPE_TEACHER_XIEZUOTANJIU = 100040;
	/** 协作探究 收取结果 */
	public static final int CMD_TYPE_TEACHER_XIEZUOTANJIU_SHOUQU_RESULT = 100041;
	/** 协作探究 指派组长 */
	public static final int CMD_TYPE_TEACHER_XIEZUOTANJIU_ZHIPAI_GROUP_LEADER = 100042;
	/** 协作探究 开始分组 */
	public static final int CMD_TYPE_TEACHER_XIEZUOTANJIU_BEGIN_GROUP = 100140;
	/** 协作探究 分组 */
	public static final int CMD_TYPE_TEACHER_XIEZUOTANJIU_GROUP = 100141;
	/** 协作探究 结束分组 */
	public static final int CMD_TYPE_TEACHER_XIEZUOTANJIU_END_GROUP = 100142;
	/**
	 * 教师给全班静息
	 */
	public static final int CMD_TYPE_TEACHER_FOCUS = 100054;
	/** 魔幻笔 */
	public static final int CMD_TYPE_TEACHER_LASER = 100051;
	/**
	 * 教师问答题收卷
	 */
	public static final int CMD_TYPE_TEACHER_SUITANGKAO_SHOUJUAN = 100026;

	/**
	 * 教师问答题统计
	 */
	public static final int CMD_TYPE_TEACHER_SUITANGKAO_TONGJI = 100027;

	/**
	 * 教师问答题下一页
	 */
	public static final int CMD_TYPE_TEACHER_SUITANGKAO_TONGJI_NEXTPAGE = 100028;

	/**
	 * 教师大屏幕
	 */
	public static final int CMD_TYPE_TEACHER_CHANGE_SCREEN = 100007;

	/**
	 * 教师翻页
	 */
	public static final int CMD_TYPE_TEACHER_PAGE_FLIP = 100005;

	/** 学生翻页 */
	public static final int CMD_TYPE_STUDENT_PAGE_FLIP = 210043;

	/**
	 * 教师关闭PC窗口
	 */
	public static final int CMD_TYPE_TEACHER_CLOSE_PC_WINDOW = 100070;

	/**
	 * 开启/关闭 电子答题器
	 */
	public static final int CMD_TYPE_TEACHER_OPEN_PPTCONTROL = 100185;
	/**
	 * 获取学生答题器列表
	 */
	public static final int CMD_TYPE_STUDENT_OPEN_VOTING_MACHINES = 110187;
	/**
	 * 开始上学堂投票
	 */
	public static final int CMD_TYPE_COLSE_ANSERSELECT = 100196;

	/**
	 * 提交上学堂投票答案
	 */
	public static final int CMD_TYPE_STUDENT_VOTING_ANSERS = 100188;

	/**
	 * 提交自由分组 上老师端 学生
	 */
	public static final int CMD_TYPE_TEACHERNETPOMES = 100390;
	// 第二次学堂的开启关闭判断
	public static final int CMD_TYPE_STUDENG_CLOSE_VOTING = 210045;
	/**
	 * 发送教师的远程控制结果
	 */
	public static final int CMD_TYPE_TEACHERREMOTECONTROL = 100389;
	/*
	 * 发送关闭上学堂投票
	 */
	public static final int CMD_TYPE_COLSE_OPEN_PRISE = 210195;
	/*
	 * 通知学生分组结果
	 */
	public static final int CMD_TYPE_NOTIC_STUDENT_GROUP_DATE = 210193;

	/**
	 * Belongs to a run of teacher codes from 100380 to 100392. Each number in that run is used by
	 * exactly one name in this class: 100387 is CMD_TYPE_TEACHERQUESTION and 100389 is
	 * CMD_TYPE_TEACHERREMOTECONTROL. A new code placed in the run must avoid all of them.
	 */
	public static final int CMD_TYPE_TEACHERPRISE = 100388;

	/**
	 * One above CMD_TYPE_COLSE_OPEN_PRISE (210195). Code that tells the two apart must compare the
	 * exact value, because they differ only in the last digit.
	 */
	public static final int CMD_TYPE_COLSE_OPEN_GROUPPRISE = 210196;
	/** 发送老师相互测评的小组成员 */
	public static final int CMD_TYPE_TEACHER_STUDENT_SCORE = 110183;

	/**
	 * Differs from CMD_TYPE_TEACHER_OPEN_PPTCONTROL (100185) in both its second digit and its last
	 * digit. It sits in the 1101xx group next to 110183, 110187 and 110188.
	 */
	public static final int CMD_TYPE_TEACHER_OPEN_PPTEXAM = 110186;

	/**
	 * Ends in 120, as CMD_TYPE_SIMPLE_ACTION_ISSUED (100120) does, but its 210 prefix makes it a
	 * separate code. The student submit codes for the same activity are 200121 and 210121.
	 */
	public static final int CMD_TYPE_STUDENT_MT_CLASSACTION_DOWNFILE = 210120;

	/**
	 * Shares its last three digits with CMD_TYPE_STUDENT_VOTING_ANSERS (100188) and
	 * CMD_TYPE_TEACHER_SELFCHOSE_GROUP (100189) only loosely. As a number it is unique, so it
	 * matches no other name here. Its neighbour 110187 is the student voting machine list.
	 */
	public static final int CMD_TYPE_TEACHER_GETSTUDENT_GROUPINFO = 110188;
	/**
	 * 教师相互改卷
	 */
	public static final int CMD_TYPE_TEACHER_STUDENT_MUTUAL = 100183;

	/**
	 * 教师获取ranking
	 */
	public static final int CMD_TYPE_TEACHER_GETRANKING = 100181;

	/** 教师获取回顾结果 */
	public static final int CMD_TYPE_TEACHER_REVIEW_GET_RESULT = 100180;

	/** 教师PC锁屏 */
	public static final int CMD_TYPE_STUDENT_MT_LOCKSCREEN = 210006;
	/**
	 * 教师点 课堂排名
	 */
	public static final int CMD_TYPE_TEACHER_RANKING = 100385;
	/** 教师PC 锁屏 单个 */
	public static final int CMD_TYPE_TEACHER_LOCK_SCREEN = 100014;
	/** 教 师 全 关 */
	public static final int CMD_TYPE_STUDENT_CLOSE_NET = 110073;
	/** 教师去实时屏幕 */
	public static final int CMD_TYPE_TEACHER_MONITORING = 100012;
	/** 教师截屏 */
	public static final int CMD_TYPE_TEACHER_CUT_SCREEN = 100011;
	/** 教师锁屏 所有 */
	public static final int CMD_TYPE_TEACHER_LOCK_SCREEN_ALL = 100080;
	/** 教师快速点赞 */
	public static final int CMD_TYPE_TEACHER_PRAISE = 100013;

	/** 教师PC 解屏 */
	public static final int CMD_TYPE_STUDENT_MT_UNLOCKSCREEN = 210007;
	/** 教师解屏 */
	public static final int CMD_TYPE_TEACHER_UNLOCK_SCREEN = 100015;
	/** 教师全班点赞 */
	public static final int CMD_TYPE_TEACHER_PRAISE_ALL = 100082;
	/**
	 * 教师解屏 所有
	 */
	public static final int CMD_TYPE_TEACHER_UNLOCK_SCREEN_ALL = 100081;
	/** 学生点赞 */
	public static final int CMD_TYPE_STUDENT_MT_PRAISE = 210005;

	/** 教师提交远程改卷成绩 */
	public static final int CMD_TYPE_TEACHER_WORK_TONGJI = 100076;

	/** 教师准备改卷 */
	public static final int CMD_TYPE_TEACHER_WORK_EXAMINES = 100075;

	/** 教师关闭改卷 */
	public static final int CMD_TYPE_CLOSE_WORK = 100077;
	/** 教师结束课堂 */
	public static final int CMD_TYPE_TEACHER_CLASS_OVER = 100045;
	/** 教师同步学生的全班翻 */
	public static final int CMD_TYPE_PAGE_CLICK = 100162;
	/** 老师移动鼠标 */
	public static final int CMD_TYPE_TEACHER_MOVEMOUSE = 100060;
	/** 教师广播开始 */
	public static final int CMD_TYPE_TEACHER_BROADCAST_BEGIN = 100061;
	/** 教师广播结束 */
	public static final int CMD_TYPE_TEACHER_BROADCAST_END = 100062;
	/**
	 * 教师安全退出
	 */
	public static final int CMD_TYPE_TEACHER_LOGOUT = 100150;
	/** 教师收作业 */
	public static final int CMD_TYPE_TEACHER_SHOUZUOYE = 100030;

	/** 教师收导学 */
	public static final int CMD_TYPE_TEACHER_SHOUDAOXUE = 100033;

	/** 教师收作业 统计 */
	public static final int CMD_TYPE_TEACHER_SHOUZUOYE_TONGJI = 100031;

	/** 教师收作业 统计下一页 */
	public static final int CMD_TYPE_TEACHER_SHOUZUOYE_TONGJI_NEXTPAGE = 100032;

	/** 课堂结束 */
	public static final int CMD_TYPE_STUDENT_MT_FINISH_CLASS = 210040;

	/** 教师调节互动 */
	public static final int CMD_TYPE_PAGE_CHANGED = 310108;

	/** 教师卷帘 */
	public static final int CMD_TYPE_PAGE_ANIMATION_CHANGED = 310109;

	/** 教师鼠标控制 */
	public static final int CMD_TYPE_TEACHER_MOUSE = 100050;
	/** 开始学生网络作答 */
	public static final int CMD_TYPE_STUDENT_TEST = 200007;

	/** 教师关闭网络作答 */
	public static final int CMD_TYPE_TEACHER_HANDIN_NET = 100073;

	/** 教师同步学生的全班翻页锁死 */
	public static final int CMD_TYPE_STUDENT_MT_START_SYNC = 210041;

	/** 教师解锁同步翻页 */
	public static final int CMD_TYPE_STUDENT_MT_STOP_SYNC = 210042;

	/** 教师擦除聚光灯 */
	public static final int CMD_TYPE_TEACHER_ERASER = 100052;

	/** 聚光灯针对一个学生操作的教师探照 */
	public static final int CMD_TYPE_TEACHER_PREVIEW_SINGLE = 100111;
	/** 关闭客户端Socket循环 */
	public static final int CMD_TYPE_SIMPLE_SERVICE_STATE = 300080;
	/** 全班学生高亮 */
	public static final int CMD_TYPE_TEACHER_PREVIEW = 100110;

	/** 不同意某个参与人的全屏 */
	public static final int CMD_TYPE_TEACHER_UNCUT_SCREEN_SINGLE = 100066;

	/** 不同意参与人的全屏 */
	public static final int CMD_TYPE_TEACHER_UNCUT_SCREEN = 100065;
	/** 教师返回上一页 */
	public static final int CMD_TYPE_TEACHER_PAGE_BACK = 100006;
	// 获取学生分组的组ID
	public static final int CMD_TYPE_TEACHER_TEAMPROBE_GET_STUDENT_GROUPID = 110141;
	/** 课堂测试 提交所有题目回答信息 */
	public static final int CMD_TYPE_STUDENT_EXAM = 200010;
	/*
	 * 查询学生到底有没有被老师踢出
	 */
	public static final int CMD_TYPE_TEACHER_ACTIONPAGE = 100163;

	/** 教师学习 */
	public static final int CMD_TYPE_TEACHER_LENING = 100166;

	/**
	 * Has no doc comment. Its partner in the 110xxx range,
	 * CMD_TYPE_SERVICETOTEACHERRECORDINGBUTSTATA, is 110392, and the two differ only in the second
	 * digit. Both are distinct values, so each matches only its own name.
	 */
	public static final int CMD_TYPE_TEACHERRECORDINGOPENANDCLOSE = 100392;
	/** 即时答开启作答 */
	public static final int CMD_TYPE_STUDENT_MT_IMMEDIATE_ANSWER = 210010;
	/**
	 * 通知学生分组分数
	 */
	public static final int CMD_TYPE_TEACHER_GROUP_STATA = 210192;
	/** 请求学生截屏 */
	public static final int CMD_TYPE_STUDENT_MT_CUTSCREEN = 210002;
	// 学生 自选小组 数量数据
	public static final int CMD_TYPE_STUDENT_GETFINAL_GROUP = 210190;
	/** 请求学生取消截屏 */
	public static final int CMD_TYPE_STUDENT_MT_CUTSCREEN_STOP = 210003;
	/** 即时答关闭作答 */
	public static final int CMD_TYPE_STUDENT_MT_EXAM = 210020;

	/** 即时答结束作答 */
	public static final int CMD_TYPE_STUDENT_MT_EXAM_STOP = 210021;

	/** 请求学生即使测试回传回来的数据 */
	public static final int CMD_TYPE_STUDENT_MT_IMMEDIATE_TEST = 210015;

	/** 请求学生停止即使测试 */
	public static final int CMD_TYPE_STUDENT_MT_IMMEDIATE_TEST_STOP = 210016;
	/** 学生阅读课件 */
	public static final int CMD_TYPE_STUDENT_READ_COURSEWARE = 200030;
	/** 教师开启随堂考调节 */
	public static final int CMD_TYPE_STUDENT_MT_SELFPROBE = 210025;

	/** 教师关闭随堂考调节 */
	public static final int CMD_TYPE_STUDENT_MT_SELFPROBE_STOP = 210026;
	/** 学生完成随堂考测试 */
	public static final int CMD_TYPE_STUDENT_SELFPROBE = 200015;

	/** 教师开启小组分享 */
	public static final int CMD_TYPE_STUDENT_SEND_SHARE = 300021;

	/** 学生开始分享 */
	public static final int CMD_TYPE_STUDENT_GET_SHARE = 310021;

	// 学生接受到自评结果
	public static final int CMD_TYPE_RECEIVE_APPRAISAL_SCORE = 310020;

	/** 教师接收学生不同意的分享 */
	public static final int CMD_TYPE_STUDENT_GET_SHARELIST = 300022;
	// 学生小组提交自评成绩
	public static final int CMD_TYPE_SUBMIT_APPRAISAL_SCORE = 300020;
	/**
	 * 发送老师相互测评的小组信息
	 */
	public static final int CMD_TYPE_TEACHER_STUDENT_GROUPINFO = 310191;
	
	/**
	 * 获取学生网络开关
	 */
	public static final int CMD_TYPE_STUDNET_SYNCHRONOUS = 200301;

	/**
	 * 获取云作答题目的代码
	 */
	public static final int CMD_TYPE_TEACHERQUESTION = 100387;

	/**
	 * 关闭网页
	 */
	public static final int CMD_TYPE_TEACHERREMOTECONTROLONLONGCLICK = 100391;

	/**
	 * 修改云作答状态
	 */
	public static final int CMD_TYPE_BBT_BBZS = 100381;

	/**
	 * 打开上个页面的数组
	 */
	public static final int CMD_TYPE_BBT_PREVIEWPIC = 100382;

	/**
	 * 发送老师端的左侧操作
	 */
	public static final int CMD_TYPE_BBT_TEACHESLEFCZ = 100383;
	/**
	 * 发送学生端的左侧操作
	 */
	public static final int CMD_TYPE_BBT_STUDENTSLEFCZ = 110383;
	/**
	 * 学生端发送给老师端的操作
	 */
	public static final int CMD_TYPE_BBT_INDEPENDENT_STUDENTTOTEACHER = 210384;

	/**
	 * 点击自身页面的操作
	 */
	public static final int CMD_TYPE_BBT_CLICKSELF_OPERATION = 100384;
	/**
	 * 获取教学支持服务调节答题器信息
	 */
	public static final int CMD_TYPE_SERVICETOTEACHERRECORDINGBUTSTATA = 110392;

	/**
	 * 修改云作答状态
	 */
	public static final int CMD_TYPE_SQTEACHERANDSTUDENT = 110386;

	/**
	 * 修改互动教室状态
	 */
	public static final int CMD_TYPE_SQTRACECLASS = 100386;

	/**
	 * 关闭结果页面
	 */
	public static final int CMD_TYPE_CLOSE_BBTRESULT = 100380;
}
