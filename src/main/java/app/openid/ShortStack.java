/*
 * Stores shorts as a stack in an array that doubles when full; top indexes the last pushed slot,
 * and -1 means empty.
 */
package app.openid;

public class ShortStack {
    private short[] data;
    private int top = -1;

    public ShortStack(int size) {
        data = new short[size];
    }

    private void grow() {
        short[] data_b = data;
        data = new short[2 * data_b.length];
        System.arraycopy(data_b, 0, data, 0, data_b.length);
    }

    /**
     * Moves top down without clearing the slot; popping an empty stack throws
     * ArrayIndexOutOfBoundsException.
     */
    public short pop() {
        return data[top--];
    }

    public void push(short s) {
        if (data.length == top + 1) {
            // Example: a fifth push into size 4 copies the four values into an array of 8.
            grow();
        }

        data[++top] = s;
    }

    public void clear() {
        top = -1;
    }

    @Override
    public String toString() {
        // Prints every slot of the backing array, including stale ones above top, and wraps the
        // top slot in >> <<.
        StringBuilder s_b = new StringBuilder();
        s_b.append("<ShortStack vector:[");
        for (int i = 0; i < data.length; i++) {
            if (i != 0) {
                s_b.append(" ");
            }
            if (i == top) {
                s_b.append(">>");
            }
            s_b.append(data[i]);
            if (i == top) {
                s_b.append("<<");
            }

        }
        s_b.append("]>");
        return s_b.toString();
    }
}
