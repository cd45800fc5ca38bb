package game.core;

import app.util.MathUtil;
import g.b.a.v.l_2;

public class PointLine {
    
    public int count;
    public l_2 center;
    public float length;
    public l_2[] points;

    /**
     * 
     * @param count Số lượng point
     * @param center Tâm của dãy point
     * @param length chiều dài giữa 2 point liên tục
     */
    public PointLine(int count, l_2 center, float length) {
        // count must be at least 1. With 0 the first and last points do not exist, and
        // layoutPoints throws.
        this.count = count;
        this.center = center;
        this.length = length;
        
        layoutPoints();
    }
    
    public l_2 pointAt(int index) { //Trả về point đang khởi tạo
        // index runs from 0 to count - 1.
        return points[index];
    }
    
    public final void layoutPoints() {
        points = new l_2[count]; //Tạo mảng count point
        
        for (int i = 0; i < count; i++) //duyệt qua 
        {
            // Example: count 3 with length 10 gives x values 0, 10 and 20, with midpoint x 10,
            // before the shift.
            points[i] = new l_2(i * length, 0); //Các point nằm trên trục x, cách nhau length
        }
        //Dịch tất cả point để trung điểm của dãy trùng với center
        l_2 diff = MathUtil.difference(MathUtil.midpoint(points[0], points[count - 1]), center); //0 là đầu, count-1 coi như là cuối

        for (l_2 p : points) {
            p.b(diff);
        }
    }
}
