package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Stand-in for a network receipt printer (raw ESC/POS on TCP, port 9100 by default), which
 * print.TelnoriaPrinter talks to. It listens on 127.0.0.1 (or another given address), keeps every byte it receives and splits
 * the stream into tickets at each paper cut (or when the sender closes). Of each ticket it writes
 * the text, with the ESC/POS commands taken out, to ticket-NNN.txt, and the raster pictures
 * (GS v 0, which is how the app prints its lines) stacked into ticket-NNN.png, so a bill or a
 * kitchen ticket can be read after a run.
 *
 * <p>Run: {@code java -cp target/classes standin.EscPosPrinter [port] [output dir]} (defaults 9100
 * and target/printer).
 */
public class EscPosPrinter {

    /** One cut-off piece of paper. */
    public static class Ticket {
        public final int number;
        public final String text;
        /** Raster rows, each rasterWidthBytes wide (8 dots a byte, leftmost dot in the high bit). */
        public final List<byte[]> rasterRows;
        public final int rasterWidthBytes;

        Ticket(int number, String text, List<byte[]> rasterRows, int rasterWidthBytes) {
            this.number = number;
            this.text = text;
            this.rasterRows = rasterRows;
            this.rasterWidthBytes = rasterWidthBytes;
        }
    }

    private final String host;
    private final int port;
    private final File outputDir;
    private final List<Ticket> tickets = new ArrayList<>();
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private ServerSocket serverSocket;

    public EscPosPrinter(int port, File outputDir) {
        this("127.0.0.1", port, outputDir);
    }

    /** A printer on another loopback address (127.0.0.N), so tests running side by side each have their own. */
    public EscPosPrinter(String host, int port, File outputDir) {
        this.host = host;
        this.port = port;
        this.outputDir = outputDir;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9100;
        File dir = new File(args.length > 1 ? args[1] : "target/printer");
        EscPosPrinter printer = new EscPosPrinter(port, dir);
        printer.start();
        System.out.println("Printer stand-in on 127.0.0.1:" + printer.getPort() + ", tickets in " + dir.getAbsolutePath());
        try {
            Thread.currentThread().join();
        } catch (InterruptedException ignored) {
        }
    }

    /** Starts listening; connections are served one after the other, as a printer does. */
    public synchronized void start() throws IOException {
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(InetAddress.getByName(host), port));
        Thread thread = new Thread(this::serve, "printer-stand-in-" + port);
        thread.setDaemon(true);
        thread.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public synchronized void stop() throws IOException {
        serverSocket.close();
    }

    /** Every byte received so far, over all connections. */
    public synchronized byte[] getReceived() {
        return received.toByteArray();
    }

    public synchronized List<Ticket> getTickets() {
        return new ArrayList<>(tickets);
    }

    /** Waits until at least count tickets are in, or the time is up; returns the tickets. */
    public synchronized List<Ticket> awaitTickets(int count, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (tickets.size() < count && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
        return getTickets();
    }

    private void serve() {
        while (!serverSocket.isClosed()) {
            try (Socket socket = serverSocket.accept()) {
                InputStream in = socket.getInputStream();
                ByteArrayOutputStream job = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    job.write(buffer, 0, n);
                }
                synchronized (this) {
                    received.write(job.toByteArray());
                }
                parse(job.toByteArray());
            } catch (IOException e) {
                if (!serverSocket.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** Splits one connection's bytes into tickets at each cut (GS V); the rest is a ticket too. */
    private void parse(byte[] b) throws IOException {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        List<byte[]> rows = new ArrayList<>();
        int widthBytes = 0;
        int i = 0;
        while (i < b.length) {
            int c = b[i] & 0xFF;
            if (c == 0x1B && i + 1 < b.length) {
                i += escLength(b, i);
            } else if (c == 0x1C && i + 1 < b.length) {
                int cmd = b[i + 1];
                i += cmd == '!' || cmd == 'C' ? 3 : 2;
            } else if (c == 0x1D && i + 1 < b.length) {
                int cmd = b[i + 1];
                if (cmd == 'v' && i + 7 < b.length) {
                    int w = (b[i + 4] & 0xFF) + (b[i + 5] & 0xFF) * 256;
                    int h = (b[i + 6] & 0xFF) + (b[i + 7] & 0xFF) * 256;
                    int start = i + 8;
                    for (int y = 0; y < h; y++) {
                        byte[] row = new byte[w];
                        int from = start + y * w;
                        System.arraycopy(b, Math.min(from, b.length), row, 0, Math.max(0, Math.min(w, b.length - from)));
                        rows.add(row);
                    }
                    widthBytes = Math.max(widthBytes, w);
                    i = start + w * h;
                } else if (cmd == 'V') {
                    int m = i + 2 < b.length ? b[i + 2] & 0xFF : 0;
                    i += (m == 65 || m == 66 || m == 97 || m == 98) ? 4 : 3;
                    addTicket(text, rows, widthBytes);
                    text = new ByteArrayOutputStream();
                    rows = new ArrayList<>();
                    widthBytes = 0;
                } else {
                    i += 3;
                }
            } else if (c == 0x0A) {
                text.write('\n');
                i++;
            } else if (c == 0x0D) {
                boolean pairedWithLf = (i > 0 && b[i - 1] == 0x0A) || (i + 1 < b.length && b[i + 1] == 0x0A);
                if (!pairedWithLf) {
                    text.write('\n');
                }
                i++;
            } else if (c < 0x20 && c != 0x09) {
                i++;
            } else {
                text.write(c);
                i++;
            }
        }
        addTicket(text, rows, widthBytes);
    }

    /** Length of the ESC command at i, parameters and data included. */
    private static int escLength(byte[] b, int i) {
        switch (b[i + 1]) {
            case '@': case '2': case '<': case 'S': case 'L':
                return 2;
            case '$': case '\\':
                return 4;
            case 'p':
                return 5;
            case '*': {
                if (i + 4 >= b.length) return b.length - i;
                int m = b[i + 2] & 0xFF;
                int dots = (b[i + 3] & 0xFF) + (b[i + 4] & 0xFF) * 256;
                return 5 + dots * (m >= 32 ? 3 : 1);
            }
            default:
                return 3;
        }
    }

    private void addTicket(ByteArrayOutputStream text, List<byte[]> rows, int widthBytes) throws IOException {
        // blank lines before and after the ticket are paper feed
        String str = decode(text.toByteArray()).replaceAll("^(?:[ \\t]*\\n)+", "").replaceAll("\\s+$", "");
        if (str.isEmpty() && rows.isEmpty()) {
            return;
        }
        Ticket ticket;
        synchronized (this) {
            ticket = new Ticket(tickets.size() + 1, str, rows, widthBytes);
        }
        outputDir.mkdirs();
        String name = String.format("ticket-%03d", ticket.number);
        try (Writer w = new OutputStreamWriter(new java.io.FileOutputStream(new File(outputDir, name + ".txt")), StandardCharsets.UTF_8)) {
            w.write(str.isEmpty() ? "" : str + "\n");
            if (!rows.isEmpty()) {
                w.write("[printed as a picture: " + name + ".png]\n");
            }
        }
        if (!rows.isEmpty()) {
            BufferedImage image = new BufferedImage(widthBytes * 8, rows.size(), BufferedImage.TYPE_BYTE_BINARY);
            for (int y = 0; y < rows.size(); y++) {
                byte[] row = rows.get(y);
                for (int x = 0; x < row.length * 8; x++) {
                    boolean dot = (row[x / 8] & (0x80 >> (x % 8))) != 0;
                    image.setRGB(x, y, dot ? 0x000000 : 0xFFFFFF);
                }
                for (int x = row.length * 8; x < widthBytes * 8; x++) {
                    image.setRGB(x, y, 0xFFFFFF);
                }
            }
            ImageIO.write(image, "png", new File(outputDir, name + ".png"));
        }
        synchronized (this) {
            tickets.add(ticket);
            notifyAll();
        }
    }

    /** UTF-8 where the bytes are valid UTF-8 (the app's Arabic lines), else GBK (its default). */
    private static String decode(byte[] bytes) {
        try {
            return StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .decode(ByteBuffer.wrap(bytes)).toString();
        } catch (CharacterCodingException e) {
            return new String(bytes, Charset.forName("GBK"));
        }
    }
}
