/*
 * Checks the chart classes in two ways. First, a collector thread adds points to a trace until its
 * own collectData stops it. Second, a chart with grid, time labels and two traces is painted into
 * an image, and each trace is counted by the pixels of its exact colour.
 */
package com.ctc.nms.pmchart;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class PmChartTest {

	@Test
	void collectorFillsTraceUntilStopped() throws Exception {
		Trace2DSimple trace = new Trace2DSimple();
		AbstractDataCollector collector = new AbstractDataCollector(trace, 1) {
			int n;

			public TracePoint2D collectData() {
				// On the fifth call stop() is called, yet that call still returns its point, so
				// the trace ends with (1,10) through (5,50).
				if (++n == 5) {
					stop();
				}
				return new TracePoint2D(n, n * 10);
			}
		};
		Thread thread = new Thread(collector);
		thread.start();
		// The 5-second join bounds the test if the collector never stops.
		thread.join(5000);
		assertEquals(5, trace.getPoints().size());
		assertEquals(50.0, trace.getPoints().get(4).getY());
	}

	@Test
	void chartPaintsTracesOverTimeLabels() {
		// Swing needs a display unless the JVM runs headless (CI starts Xvfb)
		assumeTrue(GraphicsEnvironment.isHeadless() || System.getenv("DISPLAY") != null);
		Chart2D chart = new Chart2D();
		chart.setGridX(true);
		chart.setGridY(true);
		chart.setDecimalsY(-1);
		String[][] timeX = new String[10][];
		Trace2DSimple trace = new Trace2DSimple();
		trace.setColor(Color.red);
		for (int i = 0; i < 10; i++) {
			// The labels run from "12:00" to "12:09", while y runs from 2,000,000 to 2,900,000 in
			// steps of 100,000.
			timeX[i] = new String[] { "05-06", "12:0" + i };
			trace.addPoint(i, 2000000 + i * 100000);
		}
		Trace2DSimple missing = new Trace2DSimple();
		missing.setColor(Color.blue);
		// These points are added with the third argument true; the blue count below expects them
		// drawn.
		missing.addPoint(0, 0, true);
		missing.addPoint(9, 0, true);
		chart.setStringX(timeX);
		chart.addTrace(trace);
		chart.addTrace(missing);
		chart.setSize(600, 400);

		BufferedImage image = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		chart.paint(g);
		g.dispose();
		assertTrue(count(image, Color.red) > 100, "red trace drawn");
		assertTrue(count(image, Color.blue) > 10, "missing points marked");
	}

	private static int count(BufferedImage image, Color color) {
		int n = 0;
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				// Both sides are masked to RGB, so the alpha byte of getRGB plays no part and only
				// an exact colour match counts.
				n += (image.getRGB(x, y) & 0xffffff) == (color.getRGB() & 0xffffff) ? 1 : 0;
			}
		}
		return n;
	}
}
