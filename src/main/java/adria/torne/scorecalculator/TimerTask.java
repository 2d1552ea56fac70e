/*
 * Repeats a given Runnable on a Handler at a fixed interval until stopped, counting runs; a period
 * of 0 keeps the 1000 ms default.
 */
package adria.torne.scorecalculator;

import android.os.Handler;

public class TimerTask {

	private int task_interval = 1000;		// in milliseconds.
	private Handler handler = new Handler();
	private Runnable status_checker;
	public int number_of_cycles = 0;
	private boolean timer_on = false;
	
	public TimerTask (final Runnable uiUpdater, int period){
		if (period!=0){
			task_interval = period;
		}
		status_checker = new Runnable(){
			@Override
			public void run(){
				number_of_cycles++;
				uiUpdater.run();
				handler.postDelayed(this, task_interval);
			}
		};
		return;
	}
	
	public void StartRepeatingTask(){
		// The first run happens right away on the calling thread, so the reset below leaves
		// number_of_cycles counting only the later posted runs.
		status_checker.run();
		number_of_cycles = 0;
		timer_on = true;
		return;
	}

	public void StopRepeatingTask(){
		handler.removeCallbacks(status_checker);
		timer_on = false;
		return;
	}
	
	public boolean CheckTimerEnable () {
		return timer_on;
	}
}
