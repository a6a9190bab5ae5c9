// Stand-in for the activity ActivityResultContract (R8 name p5.y_2).
package p5;

public class y_2 {
}
