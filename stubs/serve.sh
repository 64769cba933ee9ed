#!/usr/bin/env bash
# Stand-in for the satellite and transceiver data servers: serves the files of a folder on this
# machine only. Usage: stubs/serve.sh FOLDER [PORT], then point the data sources at
# http://127.0.0.1:PORT/FILE in the data sources dialog.
exec python3 -m http.server "${2:-8000}" --bind 127.0.0.1 --directory "$1"
