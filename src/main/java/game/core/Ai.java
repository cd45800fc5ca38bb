package game.core;

import app.util.MathUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * All state is static, so setup must run before chooseTile.
 */
public class Ai {
    //<editor-fold defaultstate="collapsed" desc="Properties">
    public static List<Hand> players;
    public static Board board;
    public static Difficulty difficulty;

    public enum Difficulty {
        Easy, Medium, Hard;
    }
    //</editor-fold>

    /**
     * Chọn lá bài để đánh cho người chơi
     *
     * @param player - Người chơi của bài hiện tại
     * @return Lá bài được chọn, hoặc "" nếu không có lá nào đánh được
     */
    public static String chooseTile(Hand player) {
        List<String> tiles = playableTiles(player.tiles, board); //Lấy ra danh sách các quân bài có thể đánh lên bàn chơi


        if (tiles.size() <= 0) {//Không tìm được lá bài nào
            return "";
        }
        // Medium picks any playable tile at random. Easy and Hard run the look-ahead in canFinish.
        if (difficulty == Difficulty.Medium) //Độ khó trung bình
        {
            return tiles.get(MathUtil.randomInt(0, tiles.size() - 1));
        } else {
            // This is true for Easy and false for Hard, and canFinish uses it to decide what
            // counts as success.
            boolean wantPlayable = difficulty != Difficulty.Hard; //Xác định độ khó hiện tại
            final int next = nextPlayerIndex(player); //Tìm chỉ số của người chơi tiếp theo

            for (String t : tiles) {
                Board simu = new Board(board);
                simu.addTile(t, simu.pickPlayableIndex(t), null);
                if (canFinish(players.get(next), simu, wantPlayable)) //Kiểm tra lần lượt từ người chơi tiếp theo
                    return t;
            }

            return tiles.get(MathUtil.randomInt(0, tiles.size() - 1)); //Trả về lá bất kì nếu kiểm tra không thành công
        }
    }

    public static int nextPlayerIndex(Hand p) { //Tìm chỉ số của người chơi tiếp theo
        // A hand missing from players gives -1 here, so the next index is 0.
        int i = players.indexOf(p);
        i++;
        return i >= players.size() ? 0 : i; //Nếu vượt cuối danh sách thì quay về đầu
    }

    /**
     * Keeps the order and any duplicates of source.
     */
    public static List<String> playableTiles(List<String> source, Board currentBoard) { //Lấy ra các lá trong source có thể đánh lên bàn chơi
        List<String> ret = new ArrayList<String>();
        for (String s : source) {
            if (currentBoard.canPlay(s)) //Kiểm tra lại bàn cờ
            {
                ret.add(s);
            }
        }

        return ret;
    }

    /**
     * Walks each following hand in turn until it reaches players.get(0). With wantPlayable true it
     * succeeds when that hand can play, and with false when that hand is stuck. Every playable
     * tile of every hand in between is tried on a fresh Board copy, so the cost grows with hand
     * sizes.
     */
    public static boolean canFinish(Hand p, Board currentBoard, boolean wantPlayable) { //Kiểm tra đệ quy lần lượt từng người chơi cho tới người chơi đầu tiên

        List<String> plays = playableTiles(p.tiles, currentBoard); //Các lá bài người chơi p có thể đánh

        if (p.equals(players.get(0))) //Đã tới người chơi đầu tiên
        {
            return wantPlayable ? (plays.size() > 0) : plays.size() <= 0;
        } else {
            int nextIndex = nextPlayerIndex(p); //Lấy người chơi tiếp theo
            if (plays.size() <= 0) { //Không sử dụng được lá bài nào
                return canFinish(players.get(nextIndex), currentBoard, wantPlayable); //Chuyển sang người chơi tiếp theo
            }

            for (String s : plays) { //Thử đánh từng lá trên bàn chơi giả lập
                Board simu = new Board(currentBoard);
                simu.addTile(s, simu.pickPlayableIndex(s), null);
                if (canFinish(players.get(nextIndex), simu, wantPlayable))
                    return true;
            }

            return false;
        }
    }

    public static void setup(Difficulty ai, List<Hand> allHands, Board currentBoard) {
        players = allHands;
        board = currentBoard;
        difficulty = ai;
    }
}
