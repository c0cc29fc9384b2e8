/*
 * Evaluates periodic waveforms and fits a spline through keyed samples. evaluate maps a phase v to
 * a wave value according to mode. computeSpline sorts the first pointCount positions together with
 * their three-value rows, drops repeated positions, scales positions by 0.01 and hands the result
 * to CurveFit. points and values share indices, so every reorder must move both arrays together,
 * as SplineSorter does.
 */
package unnamed;

import androidx.constraintlayout.core.motion.utils.CurveFit;

import java.text.DecimalFormat;

public abstract class WaveformCurve {
    public static float TWO_PI = 6.2831855F;
    public float[] tangents;
    public float[][] values;
    /**
     * pointCount is how many leading slots of points and values hold data; both arrays have 10
     * slots from construction.
     */
    public int pointCount;
    public int[] points = new int[10];
    public String name;
    public int mode = 0;
    public long time;
    public CurveFit curve;
    public boolean dirty = false;
    public float lastValue = Float.NaN;

    public WaveformCurve() {
        this.values = new float[10][3];
        this.tangents = new float[3];
    }

    /**
     * v is a phase with one cycle per unit. For example, v = 0.25 gives 1 in mode 0, about 0 in
     * mode 5, 0.75 in mode 2 and 0.5 in mode 3.
     */
    public float evaluate(float v) {
        switch(this.mode) {
            case 1:
                // Only the sign of v matters here, giving -1, 0 or 1.
                return Math.signum(v * TWO_PI);
            case 2:
                return 1.0F - Math.abs(v);
            case 3:
                return (v * 2.0F + 1.0F) % 2.0F - 1.0F;
            case 4:
                return 1.0F - (v * 2.0F + 1.0F) % 2.0F;
            case 5:
                return (float)Math.cos((double)(v * TWO_PI));
            case 6:
                // For v = 0.5 the inner term is 2 % 4 - 2 = 0, so triangle is 1 and the result is
                // 0. For v = 0.25, triangle is 0 and the result is 1.
                float triangle = (1.0F - Math.abs(v * 4.0F % 4.0F - 2.0F));
                return 1.0F - triangle * triangle;
            case 0:
            default:
                return (float)Math.sin((double)(v * TWO_PI));
        }
    }

    public void setStartTime(long timeMillis) {
        this.time = timeMillis;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void computeSpline(int totalTime) {
        // With no points, the error is only printed and curve keeps its earlier value.
        if (this.pointCount == 0) {
            String name1 = this.name;
            System.err.println("Error no points added to " + name1);
        } else {
            // Sorting by position first lets the loop below spot repeats by comparing each entry
            // only with its neighbour.
            SplineSorter.quickSort(this.points, this.values, 0, this.pointCount - 1);
            int count = 0;

            int i;
            for(i = 1; i < this.points.length; ++i) {
                if (this.points[i - 1] != this.points[i]) {
                    ++count;
                }
            }

            // At least one slot is allocated, so the arrays passed on are never empty.
            if (count == 0) {
                ++count;
            }

            double[] time = new double[count];
            double[][] values = new double[count][3];
            count = 0;

            // keep only the first entry of each distinct position
            for(i = 0; i < this.pointCount; ++i) {
                if (i <= 0 || this.points[i] != this.points[i - 1]) {
                    // Positions are stored as hundredths, so a point at 50 becomes time 0.5.
                    time[count] = (double)this.points[i] * 0.01D;
                    values[count][0] = (double)this.values[i][0];
                    values[count][1] = (double)this.values[i][1];
                    values[count][2] = (double)this.values[i][2];
                    ++count;
                }
            }

            // totalTime is passed unchanged as CurveFit.get's first argument.
            this.curve = CurveFit.get(totalTime, time, values);
        }

    }

    @Override
    public String toString() {
        String str = this.name;
        // Each point prints as its position and three values with at most two decimals, e.g. 1.234
        // as 1.23.
        DecimalFormat df = new DecimalFormat("##.##");

        for(int i = 0; i < this.pointCount; ++i) {
            str = str + "[" + this.points[i] + " , " + df.format(this.values[i][0]) + ", " + df.format(this.values[i][1]) + ", " + df.format(this.values[i][2]) + "] ";
        }

        return str;
    }

    public abstract static class SplineSorter {

        /**
         * Iterative quicksort in which an explicit int stack of (hi, low) pairs replaces
         * recursion. Each partition pushes the left range and then the right, so the right range
         * is popped and sorted first. Ranges with low >= hi are dropped.
         */
        public static void quickSort(int[] pos, float[][] val, int low, int hi) {
            int[] stack = new int[pos.length + 10];
            int count = 0;
            stack[count++] = hi;
            stack[count++] = low;

            while(true) {
                while(count > 0) {
                    low = stack[--count];
                    hi = stack[--count];
                    if (low < hi) {
                        int p = partition(pos, val, low, hi);
                        stack[count++] = p - 1;
                        stack[count++] = low;
                        stack[count++] = hi;
                        stack[count++] = p + 1;
                    }
                }

                return;
            }
        }

        /**
         * Lomuto partition around arr[hi]: entries not greater than the pivot move left, then the
         * pivot lands at i. For example, [30, 10, 20] becomes [10, 20, 30] and the method returns
         * 1.
         */
        public static int partition(int[] arr, float[][] val, int low, int hi) {
            int pivot = arr[hi];
            int i = low;

            for(int j = low; j < hi; ++j) {
                if (arr[j] <= pivot) {
                    swap(arr, val, i, j);
                    ++i;
                }
            }

            swap(arr, val, i, hi);
            return i;
        }

        /**
         * Swapping whole rows of val by reference keeps each position paired with its three
         * values.
         */
        public static void swap(int[] arr, float[][] val, int a, int b) {
            int tempInt = arr[a];
            arr[a] = arr[b];
            arr[b] = tempInt;
            float[] tempFloat = val[a];
            val[a] = val[b];
            val[b] = tempFloat;
        }
    }
}
