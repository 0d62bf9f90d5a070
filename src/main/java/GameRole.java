import com.haopu.GameDraw;
import com.haopu.GameInterface;

/**
 * The hero (type 0, GameEngine.role) and every enemy (initEnemy). Both run the status machine of
 * GameNpc.moveNpc1 over a GameData motion table; the frames come from the matching frame file and
 * the body and attack boxes from that file's check ranges.
 */
public class GameRole extends GameInterface {
	/** Added to the hero's body box top when ground-level shots and portals are tested. */
	static int RoadLine = 10;
	/** The walkable depth band is upy .. map height - downy; GameMap.drawMap sets it per room. */
	static int upy, downy;
	/** The camera follows while this is true. */
	static boolean isMove = true;
	/** Check ranges per type, read once from the frame file. */
	static byte[][] ranges = new byte[24][];
	static final int[] NO_BOX = new int[4];

	GameEngine engine;
	int level = 1, attack, defend, lucky, magic_defend;
	int hp, hp_max, mp, mp_max, exp, exp_up;
	int dir, nextX, nextY, runToX, runToY, ty, lastenemy, curIndex;
	boolean isSplash1, isSplash2, isAuto;
	byte[][] motion;
	short[][] frames;
	int img, speed, expValue, mode, bossTime;
	/** The attack key was pressed again during the current combo segment. */
	boolean combo;
	boolean deathShown;

	public GameRole(GameEngine eg) {
		engine = eg;
		w = 40;
		h = 20;
		hp = hp_max = 200;
		mp = mp_max = 100;
		exp_up = 100;
	}

	/** Picks the motion table, frames, image, check ranges and base stats of a type. */
	void initData(int t) {
		type = t;
		switch (t) {
		case 0: set(GameData.motionRole, GameData.data_role, PAK_IMAGES.IMG_ROLE_PNG, "r0.bin", 0, 0, 0, 8, 0); break;
		case 1: set(GameData.motion_辽兵, GameData.frame_辽兵, PAK_IMAGES.IMG_BUBING_PNG, "bubing.bin", 120, 30, 5, 4, 20); break;
		case 2: set(GameData.motion弓手, GameData.frame_弓手, PAK_IMAGES.IMG_GONGSHOU_PNG, "gongshou.bin", 90, 25, 3, 4, 20); break;
		case 3: set(GameData.motion锤兵, GameData.frame_锤兵, PAK_IMAGES.IMG_CHUIZI_PNG, "chuibing.bin", 160, 35, 8, 3, 25); break;
		case 4: set(GameData.motion双锤兵, GameData.frame_双锤兵, PAK_IMAGES.IMG_SHUANGCHUI_PNG, "shuangchui.bin", 180, 40, 8, 3, 30); break;
		case 5: set(GameData.motion大刀兵, GameData.frame_大刀兵, PAK_IMAGES.IMG_DADAO_PNG, "dadao.bin", 200, 40, 10, 4, 30); break;
		case 9: set(GameData.motionBOSS3, GameData.frame_BOSS3, PAK_IMAGES.IMG_BOSS03_PNG, "liubei.bin", 1500, 60, 20, 4, 200); break;
		case 10: set(GameData.motionBOSS2, GameData.frame_BOSS2, PAK_IMAGES.IMG_BOSS02_PNG, "zhangfei.bin", 1200, 55, 15, 4, 150); break;
		case 11: set(GameData.motionBOSS_GUAN, GameData.frame_BOSS_GUAN, PAK_IMAGES.IMG_GUANYU_PNG, "guanyu.bin", 1500, 60, 20, 4, 200); break;
		case 12: set(GameData.motionBOSS1, GameData.frame_BOSS1, PAK_IMAGES.IMG_BOSS01_PNG, "boss1.bin", 1000, 50, 15, 4, 100); break;
		case 15: set(GameData.motion女刺客, GameData.frame_女刺客, PAK_IMAGES.IMG_NVCIKE_PNG, "nvcike.bin", 150, 35, 5, 6, 30); break;
		case 16: set(GameData.motion山贼, GameData.frame_山贼, PAK_IMAGES.IMG_SHANZE_PNG, "shanzei.bin", 130, 30, 5, 4, 20); break;
		case 17: set(GameData.motion骑兵, GameData.frame_骑兵, PAK_IMAGES.IMG_QIBING_PNG, "qibing.bin", 200, 40, 10, 6, 35); break;
		case 18: set(GameData.motion刀兵, GameData.frame_刀兵, PAK_IMAGES.IMG_DAOBING_PNG, "daobing.bin", 120, 30, 5, 4, 20); break;
		case 21: set(GameData.motionBOSS_ZHAO, GameData.frame_BOSS_ZHAO, PAK_IMAGES.IMG_ZHAO_PNG, "zhaoyun.bin", 1500, 60, 20, 4, 200); break;
		case 22: set(GameData.motionBOSS4, GameData.frame_BOSS4, PAK_IMAGES.IMG_BOSS04_PNG, "sunjian.bin", 1500, 60, 20, 4, 200); break;
		default: set(GameData.motion_将领, GameData.frame_diaochan, PAK_IMAGES.IMG_DIAOCHAN_PNG, "diaochan.bin", 300, 40, 10, 4, 50); break;
		}
	}

	/** Base stats are for level 1; initEnemy scales them by the row's level. */
	void set(byte[][] m, short[][] f, int image, String file, int baseHp, int baseAttack, int baseDefend,
			int walk, int expGain) {
		motion = m;
		frames = f;
		img = image;
		speed = walk;
		expValue = expGain;
		if (ranges[type] == null) {
			ranges[type] = (byte[]) GameData.initData(file)[2];
		}
		if (type > 0) {
			hp_max = baseHp * (3 + level) / 4;
			attack = baseAttack + 5 * (level - 1);
			defend = baseDefend + 2 * (level - 1);
		}
	}

	/** Base stats of the hero at a level, with the smithy's and the jade stones' bonuses. */
	void initProp(int lv) {
		hp_max = 200 + 40 * (lv - 1) + GameMenuItem.equip_Hp;
		mp_max = 100 + 10 * (lv - 1);
		attack = 10 + 5 * (lv - 1) + GameMenuItem.equip_Attack + GameMenuItem.equip_Stone_Attack;
		defend = 5 + 3 * (lv - 1) + GameMenuItem.equip_Defend;
		lucky = 5;
		exp_up = 100 * Math.max(1, lv);
	}

	/** Starts a stage, or revives the hero, at the left of the room, idle. */
	void init(int gameRank) {
		nextX = 30;
		nextY = 220;
		init();
		isLeft = false;
		deathShown = false;
		isSplash1 = isSplash2 = false;
		MyGameCanvas.menuItem.initRoleEquipProp();
	}

	/** Enters a room at the arrival point the portal or script left in nextX, nextY. */
	void init() {
		x = nextX;
		y = nextY;
		sx = x;
		sy = y + by;
		change((byte) 9);
		combo = false;
	}

	/** A row {x, y, type, facing, level, mode, status}; rank-55 rows stop before the status. */
	void initEnemy(short[] d) {
		x = sx = d[0];
		y = sy = d[1];
		isLeft = d[3] == 0;
		level = d[4];
		mode = d[5];
		initData(d[2]);
		hp = hp_max;
		dir = bossTime = curIndex = 0;
		change(d.length > 6 ? (byte) d[6] : 21);
		setBoxes(false);
	}

	/** The dead (19) stay dead; only a script's talk pose (67) brings a defeated boss back. */
	public void setStatus(byte s) {
		if (curStatus != 19 || s == 67) {
			nextStatus = s;
		}
	}

	/** Switches status at once, inside move. */
	void change(byte s) {
		curStatus = nextStatus = s;
		index = 0;
	}

	int getStatusNum(int s) {
		for (int i = 0; i < motion.length; i++) {
			if (motion[i][0] == s) {
				return i;
			}
		}
		return -1;
	}

	boolean isBoss() {
		return type == 9 || type == 10 || type == 11 || type == 12 || type == 21 || type == 22;
	}

	public void move() {
		if (MyGameCanvas.gameStatus != MyGameCanvas.ST_PLAY) {
			return;
		}
		if (hp <= 0 && curStatus != 8 && curStatus != 19 && curStatus != 67) {
			// Whatever was asked for since, no hp means the death row.
			nextStatus = 8;
		}
		boolean entered = nextStatus != curStatus;
		if (entered) {
			change(nextStatus);
		}
		if (type == 0) {
			moveRole(entered);
		} else {
			moveEnemy(entered);
		}
		int n = getStatusNum(curStatus);
		boolean strike = false;
		if (n != -1) {
			if (2 + index >= motion[n].length) {
				index = 0;
			}
			curIndex = motion[n][2 + index];
			strike = curStatus == 10 && (type == 0 ? curIndex != 0 : type != 2 && index == (motion[n].length - 2) / 2);
			if (++index == motion[n].length - 2) {
				if (motion[n][0] == motion[n][1]) {
					index = 0;
				} else {
					setStatus(motion[n][1]);
				}
			}
		}
		x = Math.max(0, Math.min(x, engine.map.mapWidth - 20));
		y = Math.max(upy, Math.min(y, engine.map.mapHeight - downy));
		sx = x;
		sy = y + by;
		setBoxes(strike);
	}

	void setBoxes(boolean strike) {
		byte[] r = ranges[type];
		if (r != null && curIndex * 8 + 8 <= r.length) {
			coxBox = GameMap.hitArea(r, curIndex, false, isLeft);
			attackBox = strike ? GameMap.hitArea(r, curIndex, true, isLeft) : NO_BOX;
		}
	}

	void moveRole(boolean entered) {
		if (entered) {
			// The skills start their effects on their first frame, whoever set the status.
			int front = isLeft ? -80 : 20;
			switch (curStatus) {
			case 63:
				GameEngine.AddBlastEffectList(x + front, y - 50, GameEngine.EFFECT_BAOZI, isLeft ? 0 : 1, 0, 0);
				break;
			case 20:
				GameEngine.AddBlastEffectList(x + front, y - 80, GameEngine.EFFECT_BING, isLeft ? 0 : 1, 0, 0);
				break;
			case 12:
				GameEngine.AddBlastEffectList(x + (isLeft ? -40 : 40), y - 80, GameEngine.EFFECT_WIND, 0, 0, 0);
				GameEngine.is_one = true;
				break;
			case 13:
				GameEngine.is_baoz = true;
				engine.is_bao_index = 0;
				GameEngine.is_seven = true;
				engine.sevenindex = 0;
				break;
			}
		}
		switch (curStatus) {
		case 21:
		case 31:
			// Keys and scripts both walk by dir: 0 left, 1 right, 2 up, 3 down.
			x += dir == 0 ? -speed : dir == 1 ? speed : 0;
			y += dir == 2 ? -speed / 2 : dir == 3 ? speed / 2 : 0;
			break;
		case 10:
			// The combo row has four segments; each one plays only if 5 was pressed again.
			if (index == 13 || index == 22 || index == 31) {
				if (combo) {
					combo = false;
				} else {
					change((byte) 9);
				}
			}
			break;
		case 19:
			if (!deathShown) {
				deathShown = true;
				MyGameCanvas.setST(MyGameCanvas.ST_PASS_EFFECT);
			}
			break;
		}
		if (MyGameCanvas.gameTime % 10 == 0 && mp < mp_max) {
			mp++;
		}
		if (GameEngine.is_uplevel && ++GameEngine.uplevel_index >= GameData.frame_uplevel.length - 1) {
			GameEngine.is_uplevel = false;
		}
	}

	void moveEnemy(boolean entered) {
		GameRole role = GameEngine.role;
		int dx = role.x - x;
		bossTime--;
		if (entered && curStatus == 10 && type == 2) {
			engine.jianAttack = attack;
			GameEngine.addToVector(x, y, GameEngine.FIRE_JIAN, !isLeft, isLeft ? -12 : 12, 0, 20, 10, 0,
					GameEngine.enemyShot);
		}
		if (entered && isBoss() && (curStatus == 45 || curStatus == 69 || curStatus == 73)) {
			engine.jianAttack = attack;
			if (curStatus == 45) {
				GameEngine.AddBlastEffectList(x, y - 30, GameEngine.EFFECT_BOSS3_ATTACK, isLeft ? 0 : 1, 0, 0);
			} else if (curStatus == 69) {
				GameEngine.AddBlastEffectList(role.x - 10, role.y - 30, GameEngine.EFFECT_BOSS3_ATTACK_DIAN, 0, 0, 0);
			} else {
				GameEngine.AddBlastEffectList(role.x, role.y - 30, type % 2 == 0 ? GameEngine.EFFECT_BOSS3_ATTACK_EFF2
						: GameEngine.EFFECT_BOSS3_ATTACK_EFF3, 0, 0, 0);
			}
		}
		// Story characters (level 100) and everyone during a script only do what scripts say.
		boolean scripted = engine.isScript || level >= 100, free = !scripted && role.hp > 0;
		switch (curStatus) {
		case 42:
			if (free && Math.abs(dx) < 160 && Math.abs(role.y - y) < 80) {
				setStatus((byte) 21);
			}
			break;
		case 9:
			if (free) {
				byte special = new byte[] { 45, 69, 73 }[engine.result(3)];
				if (isBoss() && bossTime <= 0 && getStatusNum(special) != -1) {
					bossTime = 60;
					setStatus(special);
				} else {
					setStatus((byte) (engine.result(4) == 0 ? 66 : 21));
				}
			}
			break;
		case 21:
			if (scripted) {
				x += dir == 1 ? speed : -speed;
				isLeft = dir == 0;
			}
			if (!free) {
				break;
			}
			// Archers keep their distance; the others close in on the hero's near side.
			int reach = type == 2 ? 120 : 30;
			runToX = role.x + (dx > 0 ? -reach : reach);
			runToY = role.y;
			x += Math.max(-speed, Math.min(speed, runToX - x));
			y += Math.max(-2, Math.min(2, runToY - y));
			isLeft = dx < 0;
			if (Math.abs(runToX - x) <= speed && Math.abs(runToY - y) <= 4) {
				setStatus((byte) 24);
			}
			break;
		}
	}

	public void paint() {
		if (type == 0 ? !GameEngine.isRole : curStatus == 19 || curStatus == 61 || curStatus == 62) {
			return;
		}
		GameEngine.drawShadow(sx, sy, w, 10);
		GameDraw.renderAnimPic2(img, curIndex, sx, sy, frames, !isLeft, false, sy + ty, 0, 0);
		if (type == 0 && GameEngine.is_uplevel) {
			GameDraw.renderAnimPic2(PAK_IMAGES.IMG_UPLEVEL_PNG, GameEngine.uplevel_index, sx, sy, GameData.frame_uplevel,
					false, false, sy + 1, 0, 0);
		}
	}

	public void ctrl(int key) {
		if (engine.isScript || !GameEngine.isRole || hp <= 0) {
			return;
		}
		switch (key) {
		case MyGameCanvas.KEY_LS:
			MyGameCanvas.isPlay = true;
			MyGameCanvas.setST(MyGameCanvas.ST_MENUMID);
			break;
		case MyGameCanvas.KEY_0:
			engine.map.initsmallmap();
			MyGameCanvas.issmallmap = false;
			MyGameCanvas.setST(MyGameCanvas.ST_SMALLMAP);
			break;
		case MyGameCanvas.KEY_OK:
		case MyGameCanvas.KEY_5:
			// A script that can start now comes before the portal, so no room's script is skipped.
			engine.checkScript();
			if (engine.isScript) {
				break;
			}
			engine.map.checkArrow(engine.map.arrowData[GameMap.curRank]);
			if (MyGameCanvas.gameStatus != MyGameCanvas.ST_PLAY) {
				break;
			}
			if (curStatus == 10) {
				combo = true;
			} else if (isFree()) {
				combo = false;
				setStatus((byte) 10);
			}
			break;
		case MyGameCanvas.KEY_LEFT:
		case MyGameCanvas.KEY_4:
			walk(0);
			break;
		case MyGameCanvas.KEY_RIGHT:
		case MyGameCanvas.KEY_6:
			walk(1);
			break;
		case MyGameCanvas.KEY_UP:
		case MyGameCanvas.KEY_2:
			walk(2);
			break;
		case MyGameCanvas.KEY_DOWN:
		case MyGameCanvas.KEY_8:
			walk(3);
			break;
		case MyGameCanvas.KEY_1:
			if (GameEngine.is_skill_one && skill((byte) 63)) {
				GameEngine.is_skill_one = false;
			}
			break;
		case MyGameCanvas.KEY_3:
			if (GameEngine.is_skill_three && skill((byte) 20)) {
				GameEngine.is_skill_three = false;
			}
			break;
		case MyGameCanvas.KEY_7:
			if (GameEngine.is_skill_seven && skill((byte) 12)) {
				GameEngine.is_skill_seven = false;
			}
			break;
		case MyGameCanvas.KEY_9:
			if (GameEngine.is_skill_nine && skill((byte) 13)) {
				GameEngine.is_skill_nine = false;
			}
			break;
		}
	}

	boolean isFree() {
		return curStatus == 9 || curStatus == 21 || curStatus == 31;
	}

	void walk(int d) {
		if (isFree()) {
			dir = d;
			if (d < 2) {
				isLeft = d == 0;
			}
			// A key pressed in the frame another was let go still walks.
			setStatus(curStatus == 9 ? 21 : curStatus);
		}
	}

	/** A skill costs 20 mp. */
	boolean skill(byte status) {
		if (!isFree() || mp < 20) {
			return false;
		}
		mp -= 20;
		setStatus(status);
		return true;
	}

	/** Every key is up: the hero stops walking, also when the walk was asked for this tick. */
	public void ctrlReleased(int key) {
		if (nextStatus == 21 || nextStatus == 31) {
			setStatus((byte) 9);
		}
	}

	/** The hero takes a hit: at least 1 damage, the hurt row, or the death row at hp 0. */
	public void InjureRole(int atk, int def) {
		if (hp <= 0 || curStatus == 8 || curStatus == 19 || curStatus == 17) {
			return;
		}
		int damage = Math.max(1, atk * 100 / (100 + def));
		hp = Math.max(0, hp - damage);
		GameEngine.AddBlastEffectList(x, y - 80, GameEngine.EFFECT_NUMBER2, 0, 0, damage);
		setStatus((byte) (hp > 0 ? 17 : 8));
	}

	/**
	 * This enemy takes a hit from the hero or the hero's skills. A kill drops coins, counts the
	 * kill and gives exp.
	 */
	public void InjureEnemy(boolean flag, int atk) {
		if (hp <= 0 || curStatus == 8 || curStatus == 19 || curStatus == 61 || curStatus == 62 || curStatus == 67) {
			return;
		}
		GameRole role = GameEngine.role;
		boolean crit = GameEngine.isSuccess(role.lucky);
		int damage = Math.max(1, atk * 100 / (100 + defend)) * (crit ? 2 : 1);
		hp -= damage;
		GameEngine.AddBlastEffectList(x, y - 80, crit ? GameEngine.EFFECT_NUMBERBAOJI : GameEngine.EFFECT_NUMBER, 0,
				0, damage);
		engine.attackTime++;
		engine.attackTime_index = 0;
		engine.maxattackTime = Math.max(engine.maxattackTime, engine.attackTime);
		if (mode == 1 && type == 22) {
			// The rank-2 boss calls in its hidden guards the first time it is hit.
			for (int i = 0; i < GameEngine.enemy.length; i++) {
				GameRole e = GameEngine.enemy[i];
				if (e.curStatus == 61) {
					engine.addEnemyChuXian(e.x, e.y, i, 21, e.isLeft);
					e.change((byte) 62);
				}
			}
		}
		if (hp <= 0) {
			setStatus((byte) 8);
			engine.addItem(x, y, -3, 0);
			MyGameCanvas.enemyDead++;
			if (GameEngine.gameRank != 55) {
				role.addExp(expValue);
			}
		} else {
			setStatus((byte) (crit && !isBoss() ? 43 : 17));
		}
	}

	/** Each exp_up reached is a level: new stats, full hp and mp, and the level-up animation. */
	void addExp(int n) {
		exp += n;
		while (exp >= exp_up) {
			exp -= exp_up;
			level++;
			MyGameCanvas.menuItem.initRoleEquipProp();
			hp = hp_max;
			mp = mp_max;
			GameEngine.is_uplevel = true;
			GameEngine.uplevel_index = 0;
		}
	}
}
