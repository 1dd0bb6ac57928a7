/*
 * Tracks which entries of a fixed table of gift codes have been redeemed on this device and shows
 * an input dialog for redeeming one. The constructor loads the saved state from a private app
 * file. setEdit posts message 1 to mHandler, whose handler builds the dialog; its confirm button
 * checks the typed text against freeStr, marks the matching freedata slot, calls
 * FullVar.fullVar.getEdit() and saves. freedata holds one used flag per code and the static
 * m_duihuan_only is a once-per-user flag; readData fills both and SaveData writes them back.
 */
package com.alvofen.shwqxszr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.Toast;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class EditLayer 
{
	public Activity instance;
	/**
	 * Static, so it holds the most recent text confirmed in the dialog across all instances; each
	 * confirm overwrites it, even when the code is rejected.
	 */
	public static String nameString;
	
	//兑换码
	public int[] freedata = new int[1000];
	/**
	 * Once-per-user flag: 0 means no code has been redeemed yet, 1 means one has and every later
	 * code is refused. It is static, so all instances share it.
	 */
	public static int  m_duihuan_only=0;
	/**
	 * Name of the file opened through openFileOutput and openFileInput with MODE_PRIVATE, so it
	 * lives in this app's private storage.
	 */
	public final static String SaveStr = "bainaduihuan.dat";
	
	/**
	 * The activity is kept because opening files and building dialogs both need a Context.
	 */
	public EditLayer(Activity activity)
	{
		instance = activity;

		// Cleared before readData so the stored value wins; if the file is missing, the flag stays
		// 0 and readData's fallback saves that 0.
		m_duihuan_only=0;
		readData();
	}
	/**
	 * Only sends message 1; the dialog itself is built in mHandler, on the thread whose Looper
	 * that handler is bound to.
	 */
	public  void setEdit() 
	{
		mHandler.sendEmptyMessage(1);
	}

	/**
	 * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
	 * that constructs this EditLayer. That lets setEdit be called from another thread while the
	 * dialog is still built on that one.
	 */
	public Handler mHandler = new Handler() 
	{     
        public void handleMessage(Message msg)
        {     
            switch(msg.what)
            {
                // The only message handled; any other what value does nothing.
                case 1:
                    //自定义布局
                    final EditText inputServer = new EditText(instance);
            		AlertDialog.Builder builder = new AlertDialog.Builder(instance);
            		// A null listener on the cancel button just dismisses the dialog and redeems
            		// nothing.
            		builder.setTitle("请填写礼品卡ID").setView(inputServer).setNegativeButton(
            				"取消", null);
            		builder.setPositiveButton("确认",
            				new DialogInterface.OnClickListener() 
            				{
            					@Override
            					public void onClick(DialogInterface dialog, int which)
            					{
            						// The typed text is compared exactly, with no trimming or case
            						// folding, so a stray space or capital letter makes a valid
            						// code fail. Empty input matches no entry and gets the
            						// not-found message.
            						nameString = inputServer.getText().toString();
            						// First pass only checks that the code exists; the loop below
            						// finds its index again to read and change its flag.
            						if( getEditData(nameString) )
            						{	
            							//执行成功礼包
            							for( int i = 0; i<1000;i++)
            							{
            								// Every matching index is handled, so a code listed
            								// twice would be processed twice; after the first
            								// success the flag is 1 and the second match shows the
            								// once-only message.
            								if( nameString.equals( freeStr[i] ) )
            								{
            									// Example: first redemption with code at index 3,
            									// freedata[3]==0 and flag 0, so the slot becomes 1,
            									// the reward runs, the flag becomes 1 and the state
            									// is saved. Any later code, even an unused one, now
            									// goes to the once-only branch.
            									if( m_duihuan_only==0 )
            									{
                									// Only 0 and 1 are handled; any other stored value
                									// falls through with no message.
                									if( freedata[i] == 0 )
                									{
                										// The slot is marked before the reward and the save,
                										// so the in-memory state already blocks reuse even
                										// if the save then fails.
                										freedata[i] =1;
                										// Called once per successful redemption, before the
                										// flag and file are updated.
                										FullVar.fullVar.getEdit();
                										m_duihuan_only=1;
                										// Saves right away so the used flag and the
                										// once-per-user flag survive a restart.
                										SaveData();
                										// Toast says the gift was received.
                										Toast.makeText(MID.mid, "获取成功", 100).show();               										
                									}
                									else  if( freedata[i] ==1 )
                									{
                										// Toast says this gift ID has already been used.
                										Toast.makeText(MID.mid, "此礼品ID已使用", 100).show();
                									}
            									}
            									else  
            									{
            										// Toast says each user may redeem only one code.
            										Toast.makeText(MID.mid, "每个用户只能领取一次兑换码", 100).show();
            									}
            								}
            							}
            						}
            						else 
            						{
            	            			 // Toast says the gift ID does not exist.
            	            			 Toast.makeText(MID.mid, "礼品ID不存在" , 100).show();
            						}

            					}

            				});
            		// Shows the dialog; the text box is empty each time because a new EditText is
            		// made per message.
            		builder.show();
                    break;

            }
        }
    };  
    //兑换码
    
	public  String[] freeStr={"uvjdt67x","4ynkyyvb","o82zpxvs","kkgwbl5r","r3dfuks8","729iaebx","9tfazer5","84k48sft",
			"x9u5zua5","lxt6c7t1","jdheo64q","a8bt3065","4ihldgbm","9wly3m6i","w93cq6ai","b14s6pxv","5cc7beqn","8z3mr0dg"
			,"phanc1ax","gyjxejsb","7q8hu7mn","vnmyc4oe","iz074evy","9oovabba","3zo9yg3u","s0z86n7q","ytx9y5w2","lduxbmdc"
			,"k1wfqdjp","96lr0vwp","ttyzya36","q2coh6fw","1k13vqto","34qxgxyv","7dj5l1ef","x508lmbe","slv2bwlf","2qksxfx6"
			,"42vodsd7","t3wsrodc","laian53a","ff0vizin","gik7fpmo","1adx02q0","ppuk84wm","deyjmjlx","9mp5mh8w","da2w5m6e"
			,"73p9hx1s","g3yg0sa1","lbm6xdnr","c0cknxp7","sbdvkhpd","kbg6srxc","9b923d2v","45t9o7e2","jklpce4s","g96d6s41"
			,"t3a08kcz","sn4sfh2g","xqdzglps","txx1py6a","39q2i3h4","tncspv3b","e6a9asrz","0vanw6gf","h4witzef","4oxaw15m"
			,"r50wewk4","904r1gwe","p7l57avr","bud0xvwp","c5fo5icp","z7bnignx","3f80xrx5","qg3ait6r","x9urwgcp","5vrwpqsw"
			,"dpaw46hp","lk812lel","3yyc868n","kkaav522","e2ackcpn","ee034vwe","ril7yp09","vmj0krcd","xme1rvg7","884xjlbk"
			,"egok89wa","jqgvyj2m","5l613z3f","a8zuv03f","fq6rhj8o","hqlmqf2j","x3gla6za","g213ffm1","7knbfdlh","q65eb8m8"
			,"f029wzpw","72ofpcrz","6eo1iy19","o38n3jyv","25tghim6","rlz0a4m4","la5w3bxt","4gscp8kd","ynoqgf7e","sw7sq2o0"
			,"g3hs916u","vriqgpul","u62vsgzx","xfz7fmxo","49ziz7gh","8yf741oi","yx1xmtao","ienmi46u","1hknj39p","k1k8xjlt"
			,"4eys0i4d","1gexgfu2","94wty38f","0m0skeay","rlpp1p06","osj4cbkk","aq9jd20q","yom1i89b","daad5h1w","bc57wvqd"
			,"dde4i5r6","j475jsbg","ezu7ho35","ydq6gsgq","3g4kqpg7","pm00ebus","w9e8jnr1","zju0brfy","2lwtnb52","1oyxs4rw"
			,"kg6kwqfx","qd09jbdq","ufp4o9j5","2ax1yxk4","7eow9sij","loj9zm5k","wrrkp6a2","i88qxnun","kq9385li","bq6ewx76"
			,"nfnld5xz","rhh81wjd","tyfa2h7w","qvm4nrsb","oqyrpn4f","emnau4aa","nejl14l9","j7dx1u0j","0v4uja18","rbmd3ga1"
			,"vgc8iq0f","vczp0nr2","hfyxjn6w","dwggpnqk","sje1q9x3","b4qozs2n","ae1b21hz","g7r7px9r","a97totos","bi1pjp53"
			,"y0ra87jk","z9g7995m","2x4532qu","tqfdgl7w","g64qncx4","yyq7xlg1","f4ttit3t","mflvfbbp","28khsr7i","sfg95jik"
			,"ww4v3jlf","6q1kmc1l","79dipmau","iigfbw3h","xkhtcaf4","sghgduvc","7f7sggws","p0el90hk","dkrfrmq0","92h6kc4l"
			,"9mxl8x67","4zu8s9bm","a7bmtpvx","h3xr61b3","8glg4kb2","r3sfkqfj","b0a87yga","s2l1zzea","832129o3","6pnr1wxu"
			,"0kkjlxas","ac5xj6ce","p9r8oyyr","jopvvs58","pn366e9d","8bw26nrn","vook5e08","zq73o6ij","2funfmvf","0f2dwrrk"
			,"548z81w3","ly6fns8t","n6h33vqz","z21i98ru","bqe0oiu7","voue4lmj","9koz9wph","3wd6dbpj","kremn20o","85juodiw"
			,"jycmlbay","qbbaubem","0qua4k3w","736jgm6a","yu31s8gl","50zyk52e","xv61zr0c","13f7yo4c","9j80atgj","vs1vqxkh"
			,"w4ocevzy","qzd7r7op","rr76bmac","xxepur5x","v90zlyl1","s23czqvy","15ig2pgp","yvv9zsqn","erlo7bf6","c4yn1x1w"
			,"lkrxl79v","a9c1vxjo","ujyrb1j9","c7e6jxs6","8x3lh0xa","q6ghibmk","yfh6p793","6pwtrc3h","9f6f1qga","38qtx51e"
			,"ydc07njk","9f55j6a8","i5qdvr0x","w6xhn68k","pnzlq1bb","0gl2257c","2sbo32ow","afeqt86l","4deesjkj","fnh8rlmm"
			,"t3uvkpct","n2q3xauz","r8ftq71j","0nfih6x8","chyrgv5x","2ve2uzs4","71efnvjr","idjy0bpo","mxmqo1nw","tyq384x0"
			,"qx2kjeq9","ewy05yxo","mcnnkzim","k7g0lq06","ycp8ubb9","9anr6dim","avk9p5k3","gkwntvjb","lar2rn28","mnmxzf3v"
			,"7cr41yi2","3pkgzf5d","4ee8x4uk","lrl2hzrx","xidwyr4g","fz73cfdk","uhycfc4z","2fi1j056","4hiu84ay","z6aukk6t"
			,"s23lb3zc","iri8s105","fij9ch5s","2c92h5pu","yag9r4jp","oem7kild","0ipcbb85","q4v3i3ke","hdxob3rl","zt1sbvfn"
			,"94q7rwk1","jpeek0gs","ba3lacr1","ls9pfj0y","bf330szc","pr5pskzx","1xubg3x5","jpos3wlf","qw56cmr9","e6v9f7kc"
			,"inn1eln1","pg0u5vpy","7atqgmvq","l8vbdovi","03tey22s","6a14ewqd","pghxss7s","5j26q63k","opy8quky","p3v7i907"
			,"arbxvsl1","77cn3mhi","d1uv84wa","9ul846xj","87nisy5i","ns06ztx4","7la4grjs","4ly9o99c","iwsjq6hy","3bxoe1u6"
			,"d73xgbfc","m4kfksl9","co11xhip","tanwvkkr","kihlqvdl","se43uug7","cgyu58ho","ylre1w30","5hu7sjo8","ymmq095i"
			,"p2q8hkbj","51p15uyu","oqbe3rsy","nppp2b1n","g5uwz0kd","xhpkf39f","uefpjkvf","nr38ojuk","xwowvp7w","d5h3gu2e"
			,"jnxak49v","tx9goq59","9ofzjqao","hrw122to","is5rlgvs","96in2kpg","hy2akvd3","z14y8sl3","na0ekeri","dofa04f3"
			,"y2kqfs71","yd6zwa35","ylz6k2en","we7bpuyn","0w6iv51f","qc9jxkhq","5p3weh9s","5aavzh9z","vepgf95c","49i7ilgs"
			,"sbabthsv","rpycwgrx","wirrcq9l","7c3gm9yo","6rt7lanf","q25unoco","nlp57hv0","2wj4i0v8","72eesewq","ku6gj4hw"
			,"w4v3ltab","55kub5xq","1f4lu8u8","cdscsxka","1g72xuw4","px1dqf2v","ten66mf6","l5hxjp17","l9mj3w6k","wb30mei7"
			,"l41i140j","p5dx7y9s","ba983xn1","btk56uce","sgmi08h9","8apoet2j","0rz7ham2","p4syabj3","wmoxgwlp","l4hs2pk7"
			,"yxf5eiqk","y01hrn59","uqsidr6a","rgicx3jg","jxvu4h7e","6ti8vgra","efzoh9m4","wrjzf8e6","7dxzp82z","fbd49shq"
			,"iv7siqkf","nxcvm6au","rp6rxpnr","gv0tvaq2","0msmryu9","aykvgc89","1fetips8","wroxzuww","5hbdoqlq","y9iucj9n"
			,"f1447cv6","vp4a28ej","cnivllfy","ktj4zyhb","cxuh7tvq","nmwl2eju","wulqnfyc","dqlryu3t","jhudd9d3","8d2e2dzs"
			,"btapavf8","bpuruk40","c6ubli6y","ppfbenyn","d6vgx7hm","yd87bso1","ngj8kfzz","jedaqwvi","5ljfck8g","6wnk21oh"
			,"805uxlop","m7y7puhu","4qjzhvbf","e64vn5xf","ahvlkmjm","28gtog6u","hesjv4n0","ui0b4lwe","v6uv8q5l","22tv5m9w"
			,"uh2eox2n","die60qnk","xgy9mofx","2s3ggmkp","4860zkgu","n3z9ipfl","68zsex5p","ylyhzux0","xi1p1uyz","js1skffa"
			,"klnyfygl","tqqzcwv7","uphp3ncp","hzyd51wt","d2ggw89f","frjn7df1","xjutz5eg","23bnljvc","fxl7jjne","c955y6vr"
			,"3t5kyvbz","a3w27nx0","h4in9os7","kag2ihsd","nvwsjrzq","93bxyr3i","99usl4nu","lxdctrl8","tpuwncjv","zftkoqmv"
			,"eb0ydcaq","rle8dbrn","mgg4gd6z","16pb93yz","0f23b3hx","sxz05igq","pu8gr3vg","it3kh6nf","y72xm7m7","226jupkg"
			,"svlohcri","i3i480da","dp9auug1","nmgle18u","2vf1onjz","5y674uuc","8ujkl3a9","5favbc87","huzkqsnn","4ladl9r7"
			,"panrw8uk","o3wu72le","7rhryxpv","sm1kl867","74ip3no7","p0g0jkny","9t0gf0wu","7o31ut9c","ofbmxb1p","6rfqjzl6"
			,"ps4owb76","tikwh2dh","vmrjp7uh","vo6smvwf","i897vvuf","t2xtmjy3","y9lozt3u","k6ia2v74","c0qgkoyl","38gtjlxr"
			,"g4164oyp","an4thgmm","3eip2gq2","n4jzjgce","3xsebbus","745frzms","h5f21jav","z5po6qvb","qg20bk0v","zy2vtisd"
			,"6csqdctz","li06b37m","daqbt8mz","k409bzmi","8i2yjvz3","vq6zkx39","v75s4a27","d6f06n5h","5q0l5ozq","t6dmanr8"
			,"u0whiu8p","869x1dn1","wwodh3q3","z2k9b1rx","eby59v4r","xivuv2x6","5niz58e6","6xvyetuo","ifunnqhb","lm9m7155"
			,"rv82r7ge","5uklja1j","4kj950bb","w98vsyu1","y0dbykf6","huqem3yb","aw02tip6","lme5pmzp","nyj5r9d3","u2ecik4k"
			,"5u500suh","siow9iox","ddhehgav","pakuap1n","si43s12p","3sc0kuiv","4k4ehjap","7y6xgsbe","pwfkvk75","n1thlqao"
			,"itnlon7p","k01b39r9","9hqazdj6","aq9ncnn8","v4xhv1jq","ujz5uqz4","wdqdbkd5","j57050ao","q4x1jw10","ljzho33a"
			,"qmoe3x26","jzzpd46t","feoukva1","9g664413","mjrc9lla","yjm4xu39","ch9ez49r","54vzhrfk","qtsl4fis","bkazr8mp"
			,"c5rm82nf","3rz8t7sx","6g62myxh","ve50fk0p","k5txnrb3","sftw22ih","jze434yl","i9kdpr7v","wcsmwm6g","hfayptft"
			,"i0spi8xf","1fywqnhi","adcysneu","oiyannz2","s92tmudj","ui2h8kf3","mrkjzw0h","vgkq7uwf","9x37nph2","jgy0nmd4"
			,"lhx7hh57","55a82p2q","bfi0ilfb","w0nz406o","hcmm6rd5","gwhk1p1h","vxlmfnr7","pt432aet","vyv45j4s","1z9pt6tg"
			,"otemr0o6","q6vw8sk9","xi6y41lg","lh8pj6xg","s5fb7ew5","buik22lj","hd2mvnmo","5777jpu4","f6ilj5tp","nh5i8hmm"
			,"wxlaetq1","v89uqp7v","7is0e1su","180ay8bg","omtxm691","jl6naqoi","7ab2nj5q","uvvkiu60","b4j9aq5p","hkuqurwb"
			,"g6b0af7p","wcrguop0","dgep15k2","n2xks4tm","wz9xg0gg","qggn3d3b","hhqy2uu4","v1wsmy8z","s22iwbx1","f84l1n0c"
			,"6krwh3bh","s029jpng","bwsry5ci","7554a0ke","e04c24m8","ic406958","5gqqpmww","7v1e44gz","sh9dusbo","z1dietsl"
			,"iq64lcug","wbq8zim9","7j18v8bg","ederutd6","qbjs4bf0","0z8vxg7y","b4fmus2i","zkv6rqek","wjpyswhz","391ec9cm"
			,"2uoxo98d","du8h05v3","2yqmptnm","fiwsody0","gdrqszrf","a9ar8s0u","0bcsosc9","iskzs3mf","1rjmxxxq","4306k5k8"
			,"gc16qyjk","2y0yrdag","jxkvint8","c63pmgu3","3afoct4j","npgexhj2","kov83yzb","mnuqhl75","jeb4rqye","r8wh1ix3"
			,"4hja75i4","l52fowh9","456zywt7","ttlw9aw2","ybynjyor","ls2wdsmr","kpr37yxh","9c1qqrmu","pa1hkkqn","4jp4i8s5"
			,"vk8d826c","cmlyvk0q","hi45dq1r","a4ml9la3","3em560t7","wgk697hg","jn6hpn0w","fgkbxcnc","dphzmekp","9p7gyejz"
			,"m5u9snil","5c0dkm9p","8xdmccf7","l3yoxj77","uxiffjd9","k2v21j4b","12ggznur","q7uv1zm1","ouvqj1vq","68dnmbba"
			,"m15hrug7","zffbab9o","f3ukxz3v","7vynkk0p","iovgygic","5tkljcu3","bf78uxzu","v2j3ndyv","ylkurscj","u58vp67t"
			,"202jkvvr","ecwemgki","imqlemhh","j1hckw28","xa4f1v0e","rll6jwlj","w5e4mnem","x9yauho5","rdrluuem","2e1jj7a7"
			,"36w4r98k","7qs57928","cq3dddux","chycx1sa","c8tm5uit","qz7vo6ie","aazea6eq","t24uou0o","tgie1jgz","g1yhodbq"
			,"9eu8v0vs","y879odpc","rpan474w","i01t5qcf","ov6mdapf","04ugdh0h","psdhginp","zpopissx","rzdga4xe","z4a6wosb"
			,"22ltbg2q","3v2qzshc","d16xvhn5","985yz7c0","clrpt9kh","4sik4k0t","ouec0mn7","dbacbwbr","47t6bik7","iaj4s2pm"
			,"qyggcyu2","4w9cr9xr","jg78aghy","mpo4p579","3nxw42q5","9qyyx0wt","5jbqe49t","uwhxadae","mfhtca94","rz6nkdgt"
			,"2bffbpv3","xw1anrsl","63k5xttx","wuv7k623","o567ndt7","323sk4a5","rx7nuli4","sdg6kzgk","a2hxhv19","5ia070ok"
			,"rlxsxy7d","fxpeczpz","vj4h6298","d1ptipcu","e3a53cox","lcll8n5a","cr69yaxq","d4ba43u8","v86hna5u","g2eq44kl"
			,"nlp0bofw","3jxud7ce","8hnsiaqg","o9x3wabq","ap08u76y","qvtjti90","c0zxyyx7","0l9wxj7l","x25mn0xt","0be5xpde"
			,"3epwja5d","p75f2nut","k7yujhf2","c1vwjl8l","tc98qr04","vynfsoy7","tmq8s03w","0u1qyb8a","ca35zlih","huj4pgiy"
			,"pcxgu3v5","seshn1a3","ztyu3zta","u9zjpmlb","gu8xggdr","7asyxjzi","3y9lw7gw","5845akqf","rqwx570e","vfxg0j87"
			,"eq23v3ix","u0op3hb2","wsak0fyh","9e81riti","i0fs6d4s","dsaeh1m3","67jmgb0y","kal1wis0","19cd1g8f","pdgfvz4x"
			,"0jxyhyqg","deqy6yfh","qxrvtuk0","smu9c67u","mwsubpbh","ht6h7k2g","xsqfgiff","djcyn95u","uikogiq0","jlygq5m3"
			,"vyrhki6n","fux3q8ab","f96hx94j","oc7zujiy","itz8z6ih","kz5t57os","c41fgmqm","07f78emn","oxpbc1yv","4bv8nm3u"
			,"uxcw4zgl","uyebtuz4","ajqso3dw","h99ebrqx","8833zrmw","dz9fwq7e","zx1qqvrd","skjakhb3","erdyo18t","ybap0d8n"
			,"lety9r81","mp4x2gly","6jj5a305","me0t1qiu","23ktb0vu","jhccneb9","3tw145b4","ispollfs","v8exadyw","u5q61pcy"
			,"ee7cbord","7mxigzg2","nb8l6xgh","cyjzttvc","lonc5ew9","7prc8ito","19nvfajb","5u6yu0b6","1k4adrdr","hqf3klhv"
			,"eo1pfhcp","ori8yfwx","3iz2ecq5","njnmyxfy","uk8mgxn2","c2v74h30","8bil1nhr","igs6vclw","ud9jo5ne","s7fs6it1"
			,"6c8r2jj8","ailz9462","2qktr2n8","7x0pnlxz","0ltkowlx","rvzabkbf","s2646i1d","w8q8g0yk","dgbjb0f5","7sojoc4o"
			,"wjekuf4f","btnbu1i1","y3tty40v","w0l4yc49","ebiq0bze","7yro7riu","0eeo0jis","0cjkgxy1","wtjr4dxc","04qida4t"
			,"3cuhtu9l","whnrj1xt","7rn40hic","87ssnuiq","j1giagpy","q08gx8mz","jsdicjz2","01k8e0qg","0pgfcqha","q1tiih8q"
			,"an6rzyhw","tls7x1tk","powk5g1w","vp4fpx9f","1t1a98kq","lvfbans6","gllwgq0x","6enc218j","oxyawmoz","i5cz8saa"
			,"bzitjhbq","r7fhxxm5","spnxuthv","8x0cuf2j","bz5e0s3u","0brmvn6l","0nlo07ll","jle72yce","273cessi","wxptae9l"
			,"k1n5e54r","ikkfbb8z","wareg0uu","yncbywbh","6jbavqkl","nd48dgo0","5eg3w07e","o1qyxs2l","h4opjhda","9x9rx1t1"
			,"3g2hr13n","u0zx6jig","rfjvrfs3","bddsa85c","qbpmtsn2","5u9axfyc","65i6kpox","glke4wgp","pka2jaka","l6p0qw0a"
			,"cjk8wyu4","jzkqevvt","do73vi2n","j55dw09d","bu7glhmf","ibgd1yb2","gm6n9bcm","5w1z4c4k","e5agt9ot","9mofsran"
			,"yaxb057i","0awkjd7m","2u4wjrz6","30lkmvon","v1of38i4","gt5prmkm","v2zo9pkl","b198ecj1","yzhn09m3","y2cpkixs"
			,"eyr0gcgl","519l4x0a","fqjnpczx","flbujqor","gwjoblqi","brxpd1w0","olkbdfos","0i2tpzxz","jw8iic20","swkqvciw","virudwhg","1700vkru"};

	/**
	 * Writes the whole state by replacing the file. For each of the 1000 slots it writes
	 * freedata[i] and then m_duihuan_only, so the file holds 2000 big-endian ints (8000 bytes).
	 * readData reads them back in the same pairs.
	 */
	public void SaveData()
	{ 
		try
		{
			FileOutputStream fout = instance.openFileOutput(SaveStr, Context.MODE_PRIVATE);				
			DataOutputStream  fdata=new DataOutputStream(fout);
			
			for (int i = 0; i < freedata.length; i++) 
			{
				fdata.writeInt(freedata[i]);
				// The flag is repeated after every slot rather than stored once; readData relies
				// on this interleaved layout.
				fdata.writeInt(m_duihuan_only);
			}
			// The DataOutputStream is closed before the FileOutputStream beneath it, which flushes
			// the data first.
			fdata.close();
			fout.close();
		} 
		catch(Exception ex)
		{
			// A failed write is only printed; the in-memory state keeps the redemption, but it is
			// lost when the process ends.
			ex.printStackTrace();
		}
	}
	
	
	/**
	 * Returns true as soon as giftId equals an entry of freeStr, case-sensitively; it does not
	 * look at whether that code has been used.
	 */
	public boolean getEditData( String giftId )
	{
		boolean isGiftId = false;
		// The loop bound is freedata.length, the size of the used-flag table, and the same index
		// is used to read freeStr.
		for( int i = 0; i<freedata.length;i++)
		{
			if( giftId.equals( freeStr[i] ) )
			{				
				isGiftId = true;
				break;
			}
		}
		return isGiftId;
		
	}
	
	
	/**
	 * Loads the state written by SaveData: 1000 pairs of ints, one used flag and one copy of the
	 * user flag per pair.
	 */
	public void readData()
	{
	    try
	    {
	    	FileInputStream fin = instance.openFileInput(SaveStr);
	    	DataInputStream fdata=new DataInputStream(fin);
	    	
	    	for (int i = 0; i < freedata.length; i++) 
	    	{
	    		freedata[i] = fdata.readInt();
	    		// Each pair overwrites the flag, so the value from the last pair is the one that
	    		// remains.
	    		m_duihuan_only=fdata.readInt();
			}
	    	
	    	fdata.close();
	    	fin.close();
	    }
	    catch(Exception ex)
	    {
	    	// Any failure, such as the file not existing on first run, falls back to writing the
	    	// current in-memory state. On a fresh start that creates a file of all zeros; on a
	    	// partial read it saves whatever slots were already loaded.
	    	SaveData();
	    }
	}

}
